// Stand-in for Minecraft: ChunkSource, a level's chunks (all present in the superflat world) and its force-loaded set.
package net.minecraft.world.level.chunk;

public class ChunkSource {
    private final net.minecraft.world.level.Level level;
    private final java.util.Set<net.minecraft.world.level.ChunkPos> forced = new java.util.LinkedHashSet<>();

    public ChunkSource(net.minecraft.world.level.Level level) { this.level = level; }
    public void m_6692_(net.minecraft.world.level.ChunkPos pos, boolean add) { if (add) forced.add(pos); else forced.remove(pos); } // updateChunkForced
    public java.util.Set<net.minecraft.world.level.ChunkPos> getForcedChunks() { return java.util.Collections.unmodifiableSet(forced); }
    /**
     * New chunk per call; never null, unlike Minecraft.
     */
    public LevelChunk m_7131_(int x, int z) { return new LevelChunk(level, new net.minecraft.world.level.ChunkPos(x, z)); } // getChunkNow
}
