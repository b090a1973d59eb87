// Stand-in for Minecraft: CollisionGetter, whether a box overlaps solid blocks.
package net.minecraft.world.level;

public interface CollisionGetter extends BlockGetter, EntityGetter {
    default boolean m_45756_(net.minecraft.world.entity.Entity entity, net.minecraft.world.phys.AABB box) { // noCollision: every block is a full cube here
        // Ignores entities and border, unlike Minecraft.
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
                    if (m_8055_(new net.minecraft.core.BlockPos(x, y, z)).m_280296_()) return false;
        return true;
    }
}
