// Stand-in for Minecraft: LevelReader, read access to blocks and side.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter, CollisionGetter {
    default boolean m_46859_(net.minecraft.core.BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock
    boolean m_5776_(); // isClientSide
}
