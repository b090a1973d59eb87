// Stand-in for Minecraft: ChunkSource, only what the mod calls.
package net.minecraft.world.level.chunk;

public class ChunkSource {
    public void m_6692_(net.minecraft.world.level.ChunkPos a0, boolean a1) {  } // updateChunkForced
    public net.minecraft.world.level.chunk.LevelChunk m_7131_(int a0, int a1) { return null; } // getChunkNow
}
