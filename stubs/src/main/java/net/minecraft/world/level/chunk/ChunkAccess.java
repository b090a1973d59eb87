// Stand-in for Minecraft: ChunkAccess, only what the mod calls.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
    public net.minecraft.world.level.chunk.LevelChunkSection[] m_7103_() { return null; } // getSections
    public net.minecraft.world.level.ChunkPos m_7697_() { return null; } // getPos
}
