// Stand-in for Forge: EntityAttributeCreationEvent, collects each living entity type's attributes for the host.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (attributes.put(type, supplier) != null) throw new IllegalStateException("Duplicate attributes for " + type);
        AttributeSupplier.DEFAULTS.put(type, supplier); // living entities of this type read it when created
    }
}
