/*
 * A GeckoLib item: the cache holds its animation state, one controller loops a single animation,
 * and a client extension supplies the custom renderer. GeckoLib calls registerControllers and
 * reads the cache through getAnimatableInstanceCache. The renderer is created only when the client
 * first asks for it.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.item.client.PrismCorProRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Prism color pro (prism_color_pro_item): a GeckoLib item drawn by PrismCorProRenderer, looping
 * the "idle" animation of animations/prism_color_pro.animation.json.
 */
public class PrismCorPro extends Item implements GeoItem {
    /**
     * Created in the field initializer, so it exists before GeckoLib asks for it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PrismCorPro(Properties properties) {
        super(properties);
    }

    /**
     * The renderer is created on first use, so the client class is never loaded on a server.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Set on first use and then kept for every later call.
            private PrismCorProRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new PrismCorProRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With a transition length of 0 the animation starts without blending.
        controllers.add(new AnimationController<>(this, "idle_controller", 0, state -> {
            // The handler sets the same looping animation each time it runs, and returning
            // CONTINUE keeps it playing without end.
            state.setAnimation(RawAnimation.begin().thenLoop("idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
