// Stand-in for Minecraft: Targeting, an entity that has a target.
package net.minecraft.world.entity;

public interface Targeting {
    LivingEntity m_5448_(); // getTarget
}
