// Stand-in for Minecraft: ChunkPos, only what the mod calls.
package net.minecraft.world.level;

public class ChunkPos {
    public int m_45604_() { return 0; } // getMinBlockX
    public int m_45605_() { return 0; } // getMinBlockZ
}
