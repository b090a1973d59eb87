// Stand-in for Minecraft: LivingEntity, only what the mod calls.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
    public float f_20884_; // yBodyRotO
    public float f_20886_; // yHeadRotO
    public boolean f_20890_; // dead
    public int f_20916_; // hurtTime
    public int f_20919_; // deathTime
    public boolean m_142582_(net.minecraft.world.entity.Entity a0) { return false; } // hasLineOfSight
    public boolean m_147207_(net.minecraft.world.effect.MobEffectInstance a0, net.minecraft.world.entity.Entity a1) { return false; } // addEffect
    public void m_147240_(double a0, double a1, double a2) {  } // knockback
    public boolean m_21023_(net.minecraft.world.effect.MobEffect a0) { return false; } // hasEffect
    public net.minecraft.world.entity.ai.attributes.AttributeInstance m_21051_(net.minecraft.world.entity.ai.attributes.Attribute a0) { return null; } // getAttribute
    public net.minecraft.world.item.ItemStack m_21120_(net.minecraft.world.InteractionHand a0) { return null; } // getItemInHand
    public net.minecraft.world.effect.MobEffectInstance m_21124_(net.minecraft.world.effect.MobEffect a0) { return null; } // getEffect
    public double m_21133_(net.minecraft.world.entity.ai.attributes.Attribute a0) { return 0; } // getAttributeValue
    public void m_21153_(float a0) {  } // setHealth
    public void m_21190_(net.minecraft.world.InteractionHand a0) {  } // broadcastBreakEvent
    public boolean m_21195_(net.minecraft.world.effect.MobEffect a0) { return false; } // removeEffect
    public net.minecraft.world.entity.ai.attributes.AttributeMap m_21204_() { return null; } // getAttributes
    public net.minecraft.world.item.ItemStack m_21205_() { return null; } // getMainHandItem
    public net.minecraft.world.item.ItemStack m_21206_() { return null; } // getOffhandItem
    public net.minecraft.world.entity.LivingEntity m_21214_() { return null; } // getLastHurtMob
    public java.util.Collection m_21220_() { return null; } // getActiveEffects
    public float m_21223_() { return 0; } // getHealth
    public boolean m_21224_() { return false; } // isDeadOrDying
    public float m_21233_() { return 0; } // getMaxHealth
    public boolean m_21255_() { return false; } // isFallFlying
    public net.minecraft.util.RandomSource m_217043_() { return null; } // getRandom
    public net.minecraft.sounds.SoundEvent m_5592_() { return null; } // getDeathSound
    public void m_5634_(float a0) {  } // heal
    public net.minecraft.world.entity.MobType m_6336_() { return null; } // getMobType
    public void m_6475_(net.minecraft.world.damagesource.DamageSource a0, float a1) {  } // actuallyHurt
    public void m_6667_(net.minecraft.world.damagesource.DamageSource a0) {  } // die
    public void m_6674_(net.minecraft.world.InteractionHand a0) {  } // swing
    public void m_6677_(net.minecraft.world.damagesource.DamageSource a0) {  } // playHurtSound
    public boolean m_7292_(net.minecraft.world.effect.MobEffectInstance a0) { return false; } // addEffect
    public boolean m_7301_(net.minecraft.world.effect.MobEffectInstance a0) { return false; } // canBeAffected
    public boolean m_7327_(net.minecraft.world.entity.Entity a0) { return false; } // doHurtTarget
    public net.minecraft.world.InteractionHand m_7655_() { return null; } // getUsedItemHand
    public void m_8107_() {  } // aiStep
}
