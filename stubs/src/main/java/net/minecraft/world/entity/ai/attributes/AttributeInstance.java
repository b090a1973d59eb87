// Stand-in for Minecraft: AttributeInstance, a base value and modifiers applied as add, multiply base, multiply total.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }

    public Attribute attribute() { return attribute; } // Host: for the start's player verb
    public void m_22100_(double v) { base = v; } // setBaseValue
    public double m_22115_() { return base; } // getBaseValue
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); } // getModifier

    public void m_22118_(AttributeModifier m) { // addTransientModifier
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /**
     * Stored like a transient modifier here; Minecraft also keeps permanent ones in a separate set
     * that gets saved.
     */
    public void m_22125_(AttributeModifier m) { m_22118_(m); } // addPermanentModifier
    public void m_22120_(UUID id) { modifiers.remove(id); } // removeModifier

    public double m_22135_() { // getValue
        double v = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) v += m.m_22218_();
        double r = v;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) r += v * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1.0 + m.m_22218_();
        return attribute.m_6740_(r);
    }
}
