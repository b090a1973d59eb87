// Stand-in for SlashBlade: EntityAbstractSummonedSword, only what the mod calls.
package mods.flammpfeil.slashblade.entity;

public class EntityAbstractSummonedSword extends mods.flammpfeil.slashblade.entity.Projectile {
}
