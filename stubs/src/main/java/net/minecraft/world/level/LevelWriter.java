// Stand-in for Minecraft: LevelWriter, adds entities.
package net.minecraft.world.level;

public interface LevelWriter {
    boolean m_7967_(net.minecraft.world.entity.Entity entity); // addFreshEntity
}
