// Stand-in for Minecraft: RangedAttackMob, only what the mod calls.
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
    default void m_6504_(net.minecraft.world.entity.LivingEntity a0, float a1) {  } // performRangedAttack
}
