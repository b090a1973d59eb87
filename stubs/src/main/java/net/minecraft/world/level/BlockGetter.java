// Stand-in for Minecraft: BlockGetter, reads block states.
package net.minecraft.world.level;

public interface BlockGetter extends LevelHeightAccessor {
    net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos pos); // getBlockState
}
