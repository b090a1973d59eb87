// Stand-in for Minecraft: AttributeMap, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeMap {
    public java.util.Collection m_22170_() { return null; } // getSyncableAttributes
}
