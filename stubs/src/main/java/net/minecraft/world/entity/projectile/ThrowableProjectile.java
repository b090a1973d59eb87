// Stand-in for Minecraft: ThrowableProjectile, only what the mod calls.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableProjectile extends net.minecraft.world.entity.projectile.Projectile {
}
