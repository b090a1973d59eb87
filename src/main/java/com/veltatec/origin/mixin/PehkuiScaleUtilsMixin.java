/*
 * Memoises Pehkui's interaction box width and height scales per entity for the current game time.
 * A HEAD hook returns a value already stored for the entity at the same game time, and a RETURN
 * hook records the value the original method produced. Caching happens only when
 * sstmod$shouldCache passes, which includes delta being exactly 1.0F; every other call runs
 * Pehkui's own computation.
 */
package com.veltatec.origin.mixin;

import com.veltatec.origin.xingyao.PehkuiInteractionBoxScaleCache;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import virtuoel.pehkui.util.ScaleUtils;

@Mixin(ScaleUtils.class)
public abstract class PehkuiScaleUtilsMixin {
    /**
     * Keys are held weakly so entries do not keep entities alive, and each map call is
     * synchronized.
     */
    @Unique
    private static final Map<Entity, PehkuiInteractionBoxScaleCache> SSTMOD$INTERACTION_BOX_SCALE_CACHE =
            Collections.synchronizedMap(new WeakHashMap<>());

    @Inject(method = "getInteractionBoxWidthScale(Lnet/minecraft/world/entity/Entity;F)F", at = @At("HEAD"), cancellable = true, remap = false)
    private static void sstmod$useCachedInteractionBoxWidthScale(Entity entity, float delta, CallbackInfoReturnable<Float> callbackInfo) {
        PehkuiInteractionBoxScaleCache cache = sstmod$getCache(entity, delta);
        if (cache != null && cache.widthValid) {
            // Setting the value cancels the original method, so its RETURN hook does not run and
            // the entry is not written again.
            callbackInfo.setReturnValue(cache.widthScale);
        }
    }

    @Inject(method = "getInteractionBoxWidthScale(Lnet/minecraft/world/entity/Entity;F)F", at = @At("RETURN"), remap = false)
    private static void sstmod$storeInteractionBoxWidthScale(Entity entity, float delta, CallbackInfoReturnable<Float> callbackInfo) {
        PehkuiInteractionBoxScaleCache cache = sstmod$getOrCreateCache(entity, delta);
        if (cache != null) {
            // Width and height have separate valid flags, so a cached width does not let a height
            // call skip its computation.
            cache.widthScale = callbackInfo.getReturnValueF();
            cache.widthValid = true;
        }
    }

    @Inject(method = "getInteractionBoxHeightScale(Lnet/minecraft/world/entity/Entity;F)F", at = @At("HEAD"), cancellable = true, remap = false)
    private static void sstmod$useCachedInteractionBoxHeightScale(Entity entity, float delta, CallbackInfoReturnable<Float> callbackInfo) {
        PehkuiInteractionBoxScaleCache cache = sstmod$getCache(entity, delta);
        if (cache != null && cache.heightValid) {
            callbackInfo.setReturnValue(cache.heightScale);
        }
    }

    @Inject(method = "getInteractionBoxHeightScale(Lnet/minecraft/world/entity/Entity;F)F", at = @At("RETURN"), remap = false)
    private static void sstmod$storeInteractionBoxHeightScale(Entity entity, float delta, CallbackInfoReturnable<Float> callbackInfo) {
        PehkuiInteractionBoxScaleCache cache = sstmod$getOrCreateCache(entity, delta);
        if (cache != null) {
            cache.heightScale = callbackInfo.getReturnValueF();
            cache.heightValid = true;
        }
    }

    @Unique
    private static PehkuiInteractionBoxScaleCache sstmod$getCache(Entity entity, float delta) {
        if (!sstmod$shouldCache(entity, delta)) {
            return null;
        }

        PehkuiInteractionBoxScaleCache cache = SSTMOD$INTERACTION_BOX_SCALE_CACHE.get(entity);
        if (cache == null) {
            return null;
        }

        // An entry stamped with another game time counts as missing; a width stored at game time
        // 100 answers calls at 100 but not at 101.
        return cache.gameTime == entity.m_9236_().m_46467_() ? cache : null;
    }

    @Unique
    private static PehkuiInteractionBoxScaleCache sstmod$getOrCreateCache(Entity entity, float delta) {
        if (!sstmod$shouldCache(entity, delta)) {
            return null;
        }

        final long gameTime = entity.m_9236_().m_46467_();
        PehkuiInteractionBoxScaleCache cache = SSTMOD$INTERACTION_BOX_SCALE_CACHE.get(entity);
        // A missing or stale entry is replaced by a new one stamped with the current game time
        // instead of being updated, so values from an earlier tick are all dropped together.
        if (cache == null || cache.gameTime != gameTime) {
            cache = new PehkuiInteractionBoxScaleCache(gameTime);
            SSTMOD$INTERACTION_BOX_SCALE_CACHE.put(entity, cache);
        }

        return cache;
    }

    @Unique
    private static boolean sstmod$shouldCache(Entity entity, float delta) {
        // Needs a non-null entity with a non-null level, m_213877_ false, and delta equal to 1.0F;
        // a call with delta 0.5F neither reads nor writes the cache.
        return entity != null && entity.m_9236_() != null && !entity.m_213877_() && delta == 1.0F;
    }
}
