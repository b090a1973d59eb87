// Stand-in for Minecraft: LevelHeightAccessor, the vertical extent of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_(); // getMinBuildHeight
    int m_151558_(); // getMaxBuildHeight
    default int m_151568_(int sectionIndex) { return sectionIndex + (m_141937_() >> 4); } // getSectionYFromSectionIndex
}
