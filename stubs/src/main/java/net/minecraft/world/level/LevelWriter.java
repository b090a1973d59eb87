// Stand-in for Minecraft: LevelWriter, only what the mod calls.
package net.minecraft.world.level;

public interface LevelWriter {
    default boolean m_7967_(net.minecraft.world.entity.Entity a0) { return false; } // addFreshEntity
}
