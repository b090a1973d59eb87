// Stand-in for Minecraft: ChunkPos, a 16x16 column position.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; }
    public ChunkPos(net.minecraft.core.BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public int m_45604_() { return x << 4; } // getMinBlockX
    public int m_45605_() { return z << 4; } // getMinBlockZ
    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    @Override public int hashCode() { return 31 * x + z; }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
