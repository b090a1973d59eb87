// Stand-in for GeckoLib: AnimatableInstanceCache, holds the animatable's manager (controllers registered on first use).
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /**
     * One manager per cache, made on the first call, where GeckoLib hands one out per unique id.
     */
    public AnimatableManager getManager() {
        if (this.manager == null) {
            this.manager = new AnimatableManager();
            this.animatable.registerControllers(new AnimatableManager.ControllerRegistrar(this.manager.getControllers()));
        }
        return this.manager;
    }
}
