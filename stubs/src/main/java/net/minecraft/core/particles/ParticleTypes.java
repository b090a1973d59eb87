// Stand-in for Minecraft: ParticleTypes, the vanilla particles the mod names, registered under their vanilla ids.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = reg("flame"); // FLAME
    public static final SimpleParticleType f_123745_ = reg("soul_fire_flame"); // SOUL_FIRE_FLAME
    public static final SimpleParticleType f_123747_ = reg("flash"); // FLASH
    public static final SimpleParticleType f_123748_ = reg("happy_villager"); // HAPPY_VILLAGER
    public static final SimpleParticleType f_123749_ = reg("composter"); // COMPOSTER
    public static final SimpleParticleType f_123750_ = reg("heart"); // HEART
    public static final SimpleParticleType f_123755_ = reg("large_smoke"); // LARGE_SMOKE
    public static final SimpleParticleType f_123756_ = reg("lava"); // LAVA
    public static final SimpleParticleType f_123759_ = reg("poof"); // POOF
    public static final SimpleParticleType f_123760_ = reg("portal"); // PORTAL
    public static final SimpleParticleType f_123762_ = reg("smoke"); // SMOKE
    public static final SimpleParticleType f_123771_ = reg("witch"); // WITCH
    public static final SimpleParticleType f_123789_ = reg("reverse_portal"); // REVERSE_PORTAL
    public static final SimpleParticleType f_123790_ = reg("white_ash"); // WHITE_ASH
    public static final SimpleParticleType f_123796_ = reg("cloud"); // CLOUD
    public static final SimpleParticleType f_123797_ = reg("crit"); // CRIT
    public static final SimpleParticleType f_123799_ = reg("dragon_breath"); // DRAGON_BREATH
    public static final SimpleParticleType f_123809_ = reg("enchant"); // ENCHANT
    public static final SimpleParticleType f_123810_ = reg("end_rod"); // END_ROD
    public static final SimpleParticleType f_123812_ = reg("explosion_emitter"); // EXPLOSION_EMITTER
    public static final SimpleParticleType f_123813_ = reg("explosion"); // EXPLOSION
    public static final SimpleParticleType f_123815_ = reg("firework"); // FIREWORK
    public static final SimpleParticleType f_175830_ = reg("electric_spark"); // ELECTRIC_SPARK

    private static SimpleParticleType reg(String id) {
        // Every type here is made with the limiter flag false; vanilla sets it true for some, such
        // as explosion_emitter.
        SimpleParticleType t = new SimpleParticleType(false);
        net.minecraftforge.registries.ForgeRegistries.PARTICLE_TYPES.register(new net.minecraft.resources.ResourceLocation("minecraft", id), t);
        return t;
    }
}
