package com.veltatec.origin.core;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's status effects. The register is attached to the mod bus in origincore; the class
 * itself listens on the Forge bus, where VULNERABILITY raises the damage its holder takes.
 */
@Mod.EventBusSubscriber(modid = "origincore")
public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "origincore");

    /** Harmful; while the local player has it, InsightAnomalyClientEvents keeps the error flash on. */
    public static final RegistryObject<MobEffect> INSIGHT_ANOMALY =
            EFFECTS.register("insight_anomaly", () -> new OriginEffect(MobEffectCategory.HARMFUL, 0xB8F4FF));

    /** Each level is +40% damage taken: amplifier 0 gives x1.4, amplifier 2 gives x2.2. */
    public static final RegistryObject<MobEffect> VULNERABILITY =
            EFFECTS.register("vulnerability", () -> new OriginEffect(MobEffectCategory.HARMFUL, 0x8B1E3F));

    /**
     * Scaled by amplifier + 1, so even the lowest level adds the full 40%.
     */
    private static final float VULNERABILITY_PER_LEVEL = 0.4F;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Null when the hurt entity does not have the effect; the damage is then left as it is.
        MobEffectInstance vulnerability = event.getEntity().m_21124_(VULNERABILITY.get());
        if (vulnerability != null) {
            // Multiplies whatever amount earlier listeners left. Amplifier 1 gives 1 + 0.4 * 2 =
            // 1.8, so 10 damage becomes 18.
            event.setAmount(event.getAmount() * (1.0F + VULNERABILITY_PER_LEVEL * (vulnerability.m_19564_() + 1)));
        }
    }

    /** MobEffect's constructor is protected, so the plain effects go through this subclass. */
    private static class OriginEffect extends MobEffect {
        OriginEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
