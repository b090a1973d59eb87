// Stand-in for Minecraft: Mob, only what the mod calls.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
    public net.minecraft.world.entity.ai.goal.GoalSelector f_21345_; // goalSelector
    public net.minecraft.world.entity.ai.goal.GoalSelector f_21346_; // targetSelector
    public int f_21364_; // xpReward
    public boolean m_21532_() { return false; } // isPersistenceRequired
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21552_() { return null; } // createMobAttributes
    public void m_21557_(boolean a0) {  } // setNoAi
    public void m_21561_(boolean a0) {  } // setAggressive
    public net.minecraft.world.entity.ai.control.LookControl m_21563_() { return null; } // getLookControl
    public net.minecraft.world.entity.ai.navigation.PathNavigation m_21573_() { return null; } // getNavigation
    public net.minecraft.world.InteractionResult m_6071_(net.minecraft.world.entity.player.Player a0, net.minecraft.world.InteractionHand a1) { return null; } // mobInteract
    public void m_6710_(net.minecraft.world.entity.LivingEntity a0) {  } // setTarget
    public boolean m_6785_(double a0) { return false; } // removeWhenFarAway
    public boolean m_8028_() { return false; } // shouldDespawnInPeaceful
    public void m_8099_() {  } // registerGoals
}
