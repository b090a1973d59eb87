// Stand-in for Minecraft: BlockGetter, only what the mod calls.
package net.minecraft.world.level;

public interface BlockGetter extends LevelHeightAccessor {
    default net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos a0) { return null; } // getBlockState
}
