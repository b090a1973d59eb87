// Stand-in for Minecraft: Targeting, only what the mod calls.
package net.minecraft.world.entity;

public interface Targeting {
    default net.minecraft.world.entity.LivingEntity m_5448_() { return null; } // getTarget
}
