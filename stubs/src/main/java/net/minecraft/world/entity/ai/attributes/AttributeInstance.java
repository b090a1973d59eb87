// Stand-in for Minecraft: AttributeInstance, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    public void m_22100_(double a0) {  } // setBaseValue
    public net.minecraft.world.entity.ai.attributes.AttributeModifier m_22111_(java.util.UUID a0) { return null; } // getModifier
    public double m_22115_() { return 0; } // getBaseValue
    public void m_22118_(net.minecraft.world.entity.ai.attributes.AttributeModifier a0) {  } // addTransientModifier
    public void m_22120_(java.util.UUID a0) {  } // removeModifier
    public void m_22125_(net.minecraft.world.entity.ai.attributes.AttributeModifier a0) {  } // addPermanentModifier
    public double m_22135_() { return 0; } // getValue
}
