// Stand-in for Minecraft: EntityAccess, what the level's entity storage reads of an entity.
package net.minecraft.world.level.entity;

public interface EntityAccess {
}
