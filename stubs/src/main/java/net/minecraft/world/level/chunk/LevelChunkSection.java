// Stand-in for Minecraft: LevelChunkSection, only what the mod calls.
package net.minecraft.world.level.chunk;

public class LevelChunkSection {
    public boolean m_188008_() { return false; } // hasOnlyAir
    public net.minecraft.world.level.block.state.BlockState m_62982_(int a0, int a1, int a2) { return null; } // getBlockState
    public boolean m_63002_(java.util.function.Predicate a0) { return false; } // maybeHas
}
