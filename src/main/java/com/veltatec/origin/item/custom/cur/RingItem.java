/*
 * Provides a generic Curios item that carries a fixed list of attribute modifiers and returns them
 * whenever Curios asks for the item's modifiers. Subclasses build that list with the flat and
 * percent factories, and each RingModifier turns its id into a deterministic name and UUID.
 * Equipping is passed to UniqueCurio under the origin_ring key. In the attribute tooltip, lines
 * starting with the Curios modifier key prefix and blank lines are filtered out.
 */
package com.veltatec.origin.item.custom.cur;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RingItem extends Item implements ICurioItem {
    private final List<RingModifier> modifiers;

    public RingItem(Properties properties, RingModifier... modifiers) {
        super(properties);
        // List.of keeps an unmodifiable copy of the varargs array; passing no modifiers gives an
        // empty list, and the item then adds no attributes.
        this.modifiers = List.of(modifiers);
    }

    /**
     * The Attribute overloads wrap the value in a supplier; the Supplier overloads defer resolving
     * the attribute until getAttributeModifiers runs.
     */
    public static RingModifier flat(Attribute attribute, double amount, String id) {
        return new RingModifier(() -> attribute, amount, AttributeModifier.Operation.ADDITION, id);
    }

    public static RingModifier percent(Attribute attribute, double amount, String id) {
        return new RingModifier(() -> attribute, amount, AttributeModifier.Operation.MULTIPLY_BASE, id);
    }

    public static RingModifier flat(Supplier<Attribute> attribute, double amount, String id) {
        return new RingModifier(attribute, amount, AttributeModifier.Operation.ADDITION, id);
    }

    public static RingModifier percent(Supplier<Attribute> attribute, double amount, String id) {
        return new RingModifier(attribute, amount, AttributeModifier.Operation.MULTIPLY_BASE, id);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        for (RingModifier mod : this.modifiers) {
            // Suppliers are resolved on each call, and a null attribute is skipped instead of
            // being put in the map, so only that one modifier is dropped.
            Attribute attribute = mod.attribute.get();
            if (attribute != null) {
                // A new AttributeModifier is built on each call, but with the stored UUID, so
                // repeated calls describe the same modifier.
                map.put(attribute, new AttributeModifier(mod.uuid, mod.name, mod.amount, mod.operation));
            }
        }
        return map;
    }

    @Override
    public List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
        // Mutates and returns the same list; it compares each line's rendered string, so any line
        // whose text starts with curios.modifiers. is dropped.
        tooltips.removeIf(c -> c.getString().startsWith("curios.modifiers.") || c.getString().isEmpty());
        return tooltips;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return UniqueCurio.canEquip(slotContext, stack, "origin_ring");
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    public static final class RingModifier {
        private final Supplier<Attribute> attribute;
        private final UUID uuid;
        private final String name;
        private final double amount;
        private final AttributeModifier.Operation operation;

        private RingModifier(Supplier<Attribute> attribute, double amount, AttributeModifier.Operation operation, String id) {
            this.attribute = attribute;
            this.amount = amount;
            this.operation = operation;
            this.name = "origin_ring_" + id;
            // nameUUIDFromBytes is name-based: id x always yields the UUID of origincore:ring.x,
            // so two items built with the same id share one UUID.
            this.uuid = UUID.nameUUIDFromBytes(("origincore:ring." + id).getBytes(StandardCharsets.UTF_8));
        }
    }
}
