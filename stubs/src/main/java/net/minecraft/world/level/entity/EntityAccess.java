// Stand-in for Minecraft: EntityAccess, only what the mod calls.
package net.minecraft.world.level.entity;

public interface EntityAccess {
    default int m_19879_() { return 0; } // getId
    default java.util.UUID m_20148_() { return null; } // getUUID
    default net.minecraft.core.BlockPos m_20183_() { return null; } // blockPosition
    default net.minecraft.world.phys.AABB m_20191_() { return null; } // getBoundingBox
}
