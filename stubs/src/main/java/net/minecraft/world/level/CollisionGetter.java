// Stand-in for Minecraft: CollisionGetter, only what the mod calls.
package net.minecraft.world.level;

public interface CollisionGetter extends BlockGetter, EntityGetter {
    default boolean m_45756_(net.minecraft.world.entity.Entity a0, net.minecraft.world.phys.AABB a1) { return false; } // noCollision
}
