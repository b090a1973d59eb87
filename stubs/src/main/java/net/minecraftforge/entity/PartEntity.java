// Stand-in for Forge: PartEntity, only what the mod calls.
package net.minecraftforge.entity;

public abstract class PartEntity<T> extends net.minecraft.world.entity.Entity {
}
