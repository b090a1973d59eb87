// Stand-in for Minecraft: AttributeSupplier, the base attribute values of an entity type (and the table by type).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>(); // filled by EntityAttributeCreationEvent
    final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; } // add
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(values)); } // build
    }
}
