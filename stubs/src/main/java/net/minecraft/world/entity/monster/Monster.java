// Stand-in for Minecraft: Monster, only what the mod calls.
package net.minecraft.world.entity.monster;

public abstract class Monster extends net.minecraft.world.entity.PathfinderMob {
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_33035_() { return null; } // createMonsterAttributes
}
