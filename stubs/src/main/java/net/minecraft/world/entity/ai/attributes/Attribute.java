// Stand-in for Minecraft: Attribute (with RangedAttribute's bounds), a named value with default, min and max.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double min, max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId; this.min = min; this.max = max;
    }

    /**
     * NaN passes through unchanged here; Minecraft's RangedAttribute turns NaN into the minimum.
     */
    public double m_6740_(double v) { return Math.max(min, Math.min(max, v)); } // sanitizeValue
    public String m_22087_() { return descriptionId; } // getDescriptionId
}
