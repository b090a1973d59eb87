// Stand-in for Minecraft: AttributeSupplier, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
        public net.minecraft.world.entity.ai.attributes.AttributeSupplier m_22265_() { return null; } // build
        public net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_22268_(net.minecraft.world.entity.ai.attributes.Attribute a0, double a1) { return null; } // add
    }
}
