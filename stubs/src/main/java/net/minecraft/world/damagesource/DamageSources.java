// Stand-in for Minecraft: DamageSources, only what the mod calls.
package net.minecraft.world.damagesource;

public class DamageSources {
    public net.minecraft.world.damagesource.DamageSource m_269036_(net.minecraft.world.entity.Entity a0, net.minecraft.world.entity.Entity a1) { return null; } // explosion
    public net.minecraft.world.damagesource.DamageSource m_269104_(net.minecraft.world.entity.Entity a0, net.minecraft.world.entity.Entity a1) { return null; } // indirectMagic
    public net.minecraft.world.damagesource.DamageSource m_269264_() { return null; } // generic
    public net.minecraft.world.damagesource.DamageSource m_269333_(net.minecraft.world.entity.LivingEntity a0) { return null; } // mobAttack
    public net.minecraft.world.damagesource.DamageSource m_269390_(net.minecraft.world.entity.Entity a0, net.minecraft.world.entity.Entity a1) { return null; } // thrown
    public net.minecraft.world.damagesource.DamageSource m_269425_() { return null; } // magic
}
