/*
 * Stops SlashBlade's ArrowReflector from acting on projectiles that
 * OriginProjectiles.isOriginProjectile accepts, by hooking the start of both isMatch and
 * doReflect. Any other projectile falls through to the unchanged original methods.
 */
package com.veltatec.origin.mixin;

import com.veltatec.origin.core.OriginProjectiles;

import mods.flammpfeil.slashblade.ability.ArrowReflector;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ArrowReflector.class, remap = false)
public class ArrowReflectorMixin {

    @Inject(method = "isMatch", at = @At("HEAD"), cancellable = true, remap = false)
    private static void origincore$blockOriginProjectiles(Entity arrow, Entity attacker, CallbackInfoReturnable<Boolean> cir) {
        // If SlashBlade tries to reflect an origin projectile, treat it as a non-match.
        if (OriginProjectiles.isOriginProjectile(arrow)) {
            // Setting the return value on this cancellable callback ends isMatch at once with
            // false.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "doReflect", at = @At("HEAD"), cancellable = true, remap = false)
    private static void origincore$skipOriginProjectiles(Entity arrow, Entity attacker, CallbackInfo ci) {
        // Defensive: if something calls doReflect directly, hard-cancel.
        if (OriginProjectiles.isOriginProjectile(arrow)) {
            ci.cancel();
        }
    }
}
