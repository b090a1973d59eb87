// Stand-in for Minecraft: ParticleTypes, only what the mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static net.minecraft.core.particles.SimpleParticleType f_123744_; // FLAME
    public static net.minecraft.core.particles.SimpleParticleType f_123745_; // SOUL_FIRE_FLAME
    public static net.minecraft.core.particles.SimpleParticleType f_123747_; // FLASH
    public static net.minecraft.core.particles.SimpleParticleType f_123748_; // HAPPY_VILLAGER
    public static net.minecraft.core.particles.SimpleParticleType f_123749_; // COMPOSTER
    public static net.minecraft.core.particles.SimpleParticleType f_123750_; // HEART
    public static net.minecraft.core.particles.SimpleParticleType f_123755_; // LARGE_SMOKE
    public static net.minecraft.core.particles.SimpleParticleType f_123756_; // LAVA
    public static net.minecraft.core.particles.SimpleParticleType f_123759_; // POOF
    public static net.minecraft.core.particles.SimpleParticleType f_123760_; // PORTAL
    public static net.minecraft.core.particles.SimpleParticleType f_123762_; // SMOKE
    public static net.minecraft.core.particles.SimpleParticleType f_123771_; // WITCH
    public static net.minecraft.core.particles.SimpleParticleType f_123789_; // REVERSE_PORTAL
    public static net.minecraft.core.particles.SimpleParticleType f_123790_; // WHITE_ASH
    public static net.minecraft.core.particles.SimpleParticleType f_123796_; // CLOUD
    public static net.minecraft.core.particles.SimpleParticleType f_123797_; // CRIT
    public static net.minecraft.core.particles.SimpleParticleType f_123799_; // DRAGON_BREATH
    public static net.minecraft.core.particles.SimpleParticleType f_123809_; // ENCHANT
    public static net.minecraft.core.particles.SimpleParticleType f_123810_; // END_ROD
    public static net.minecraft.core.particles.SimpleParticleType f_123812_; // EXPLOSION_EMITTER
    public static net.minecraft.core.particles.SimpleParticleType f_123813_; // EXPLOSION
    public static net.minecraft.core.particles.SimpleParticleType f_123815_; // FIREWORK
    public static net.minecraft.core.particles.SimpleParticleType f_175830_; // ELECTRIC_SPARK
}
