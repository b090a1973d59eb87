// Stand-in for Minecraft: AttributeMap, an entity's attribute instances made from its supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values.forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    public AttributeInstance getInstance(Attribute a) { return instances.get(a); }

    public double getValue(Attribute a) {
        AttributeInstance i = instances.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a.m_22087_());
        return i.m_22135_();
    }

    /**
     * Returns every instance; Minecraft returns only those of client-syncable attributes.
     */
    public Collection<AttributeInstance> m_22170_() { return instances.values(); } // getSyncableAttributes
}
