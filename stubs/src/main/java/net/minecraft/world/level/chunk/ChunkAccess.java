// Stand-in for Minecraft: ChunkAccess, a column of 16-high sections viewing the level's blocks.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess implements net.minecraft.world.level.LevelHeightAccessor {
    protected final net.minecraft.world.level.Level level;
    protected final net.minecraft.world.level.ChunkPos pos;
    private final LevelChunkSection[] sections;

    protected ChunkAccess(net.minecraft.world.level.Level level, net.minecraft.world.level.ChunkPos pos) {
        this.level = level; this.pos = pos;
        sections = new LevelChunkSection[(m_151558_() - m_141937_()) >> 4];
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection(level, pos, m_151568_(i));
    }
    public LevelChunkSection[] m_7103_() { return sections; } // getSections
    public net.minecraft.world.level.ChunkPos m_7697_() { return pos; } // getPos
    @Override public int m_141937_() { return level.m_141937_(); } // getMinBuildHeight
    @Override public int m_151558_() { return level.m_151558_(); } // getMaxBuildHeight
}
