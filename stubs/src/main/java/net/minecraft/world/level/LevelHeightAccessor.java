// Stand-in for Minecraft: LevelHeightAccessor, only what the mod calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_141937_() { return 0; } // getMinBuildHeight
    default int m_151558_() { return 0; } // getMaxBuildHeight
    default int m_151568_(int a0) { return 0; } // getSectionYFromSectionIndex
}
