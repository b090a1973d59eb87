// Stand-in for Minecraft: MobEffects, the vanilla effects the mod uses, with their vanilla behaviour.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Holds only seven of the vanilla effects, so any other one, such as speed or poison, has no entry
 * in this registry.
 */
public class MobEffects {
    private static MobEffect reg(String id, MobEffect e) { return net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register("minecraft:" + id, e); }

    public static final MobEffect f_19597_ = reg("slowness", new MobEffect(MobEffectCategory.HARMFUL, 5926017) // MOVEMENT_SLOWDOWN
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19600_ = reg("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 9643043) // DAMAGE_BOOST
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19605_ = reg("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 13458603) { // REGENERATION
        @Override public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1.0F); }
        @Override public boolean m_6584_(int duration, int amp) { int k = 50 >> amp; return k <= 0 || duration % k == 0; }
    });
    public static final MobEffect f_19606_ = reg("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 10044730)); // DAMAGE_RESISTANCE (applied in LivingEntity.actuallyHurt)
    public static final MobEffect f_19607_ = reg("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 14981690)); // FIRE_RESISTANCE (fire is not simulated)
    public static final MobEffect f_19611_ = reg("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 2039713)); // NIGHT_VISION (client light only)
    public static final MobEffect f_19617_ = reg("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 2445989) { // ABSORPTION
        @Override public void m_6385_(LivingEntity e, AttributeMap map, int amp) { e.m_7911_(e.m_6103_() + 4 * (amp + 1)); }
        @Override public void m_6386_(LivingEntity e, AttributeMap map, int amp) { e.m_7911_(e.m_6103_() - 4 * (amp + 1)); }
    });
}
