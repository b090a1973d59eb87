// Stand-in for SlashBlade: Projectile, only what the mod calls.
package mods.flammpfeil.slashblade.entity;

public abstract class Projectile extends net.minecraft.world.entity.projectile.Projectile {
}
