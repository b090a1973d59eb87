// Stand-in for Minecraft: LevelChunkSection, a 16x16x16 cube of a chunk, read from the level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final net.minecraft.world.level.Level level;
    private final int minX, minY, minZ;

    public LevelChunkSection(net.minecraft.world.level.Level level, net.minecraft.world.level.ChunkPos pos, int sectionY) {
        this.level = level; minX = pos.m_45604_(); minY = sectionY << 4; minZ = pos.m_45605_();
    }
    private boolean inside(BlockPos p) { return p.m_123341_() - minX >>> 4 == 0 && p.m_123342_() - minY >>> 4 == 0 && p.m_123343_() - minZ >>> 4 == 0; }
    public BlockState m_62982_(int x, int y, int z) { return level.m_8055_(new BlockPos(minX + x, minY + y, minZ + z)); } // getBlockState
    public boolean m_188008_() { return !m_63002_(s -> !s.m_60795_()); } // hasOnlyAir
    public boolean m_63002_(java.util.function.Predicate<BlockState> test) { // maybeHas: the ground's state or any block set in this section
        if (minY < net.minecraft.world.level.Level.GROUND_Y && test.test(level.groundState(minY))) return true;
        for (java.util.Map.Entry<BlockPos, BlockState> e : level.getSetBlocks().entrySet())
            if (inside(e.getKey()) && test.test(e.getValue())) return true;
        return false;
    }
}
