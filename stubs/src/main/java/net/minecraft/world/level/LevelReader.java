// Stand-in for Minecraft: LevelReader, only what the mod calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter, CollisionGetter {
    default boolean m_46859_(net.minecraft.core.BlockPos a0) { return false; } // isEmptyBlock
    default boolean m_5776_() { return false; } // isClientSide
}
