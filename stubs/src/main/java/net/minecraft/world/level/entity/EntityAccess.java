// Stand-in for Minecraft: EntityAccess, what the level's entity storage reads of an entity.
package net.minecraft.world.level.entity;

public interface EntityAccess {
    int m_19879_(); // getId
    java.util.UUID m_20148_(); // getUUID
    net.minecraft.core.BlockPos m_20183_(); // blockPosition
    net.minecraft.world.phys.AABB m_20191_(); // getBoundingBox
}
