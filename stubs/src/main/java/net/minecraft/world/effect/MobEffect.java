// Stand-in for Minecraft: MobEffect, its category, per-tick work and the attribute modifiers it applies per level.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * The color is dropped here, while Minecraft keeps it for getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) { this.category = category; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; } // isBeneficial

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { // addAttributeModifier
        // Modifiers are named by toString() here, while Minecraft names them by the effect's
        // description id.
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, op));
        return this;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { } // applyEffectTick
    public boolean m_6584_(int duration, int amplifier) { return false; } // isDurationEffectTick

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) { // addAttributeModifiers
        modifiers.forEach((a, m) -> {
            AttributeInstance inst = map.getInstance(a);
            if (inst == null) return;
            inst.m_22120_(m.m_22209_());
            inst.m_22125_(new AttributeModifier(m.m_22209_(), toString() + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) { // removeAttributeModifiers
        modifiers.forEach((a, m) -> {
            AttributeInstance inst = map.getInstance(a);
            if (inst != null) inst.m_22120_(m.m_22209_());
        });
    }
}
