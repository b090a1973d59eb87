// Stand-in for Minecraft: AttributeModifier, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public java.util.UUID m_22209_() { return null; } // getId
    public net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation m_22217_() { return null; } // getOperation
    public double m_22218_() { return 0; } // getAmount
    public enum Operation {
        ;
    }
}
