/*
 * Defines a curio whose stat bonuses are a fixed list of attribute modifiers given at
 * construction, each built through the flat or percent factories. Each BraceletModifier derives a
 * stable name and UUID from its key. getAttributeModifiers turns that list into a fresh multimap
 * on every call, skipping entries whose attribute supplier yields null. Equipping is decided by
 * UniqueCurio under the shared "origin_bracelet" group key, and curios tooltip lines are filtered
 * the same way as in CommunityItem.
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

public class BraceletItem extends Item implements ICurioItem {
    private final List<BraceletModifier> modifiers;

    public BraceletItem(Properties properties, BraceletModifier... modifiers) {
        super(properties);
        // List.of copies the varargs into an immutable list and throws if any element is null;
        // calling with no modifiers gives a bracelet that adds nothing.
        this.modifiers = List.of(modifiers);
    }

    public static BraceletModifier flat(Attribute attribute, double amount, String key) {
        return new BraceletModifier(() -> attribute, amount, AttributeModifier.Operation.ADDITION, key);
    }

    public static BraceletModifier percent(Attribute attribute, double amount, String key) {
        return new BraceletModifier(() -> attribute, amount, AttributeModifier.Operation.MULTIPLY_BASE, key);
    }

    /**
     * The supplier overloads store the supplier itself, so it is called on every
     * getAttributeModifiers call rather than once at construction.
     */
    public static BraceletModifier flat(Supplier<Attribute> attribute, double amount, String key) {
        return new BraceletModifier(attribute, amount, AttributeModifier.Operation.ADDITION, key);
    }

    public static BraceletModifier percent(Supplier<Attribute> attribute, double amount, String key) {
        return new BraceletModifier(attribute, amount, AttributeModifier.Operation.MULTIPLY_BASE, key);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        for (BraceletModifier modifier : this.modifiers) {
            Attribute attribute = modifier.attribute.get();
            if (attribute != null) {
                // The slot uuid parameter is not used, so the same key gives the same modifier
                // UUID whatever slot the bracelet sits in.
                modifiers.put(attribute, new AttributeModifier(modifier.uuid, modifier.name, modifier.amount, modifier.operation));
            }
        }
        return modifiers;
    }

    @Override
    public List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
        // Removes, in place, every line whose text starts with "curios.modifiers." and every line
        // with empty text, then returns the same list it was given.
        tooltips.removeIf(c -> c.getString().startsWith("curios.modifiers.") || c.getString().isEmpty());
        return tooltips;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return UniqueCurio.canEquip(slotContext, stack, "origin_bracelet");
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    public static final class BraceletModifier {
        private final Supplier<Attribute> attribute;
        private final UUID uuid;
        private final String name;
        private final double amount;
        private final AttributeModifier.Operation operation;

        private BraceletModifier(Supplier<Attribute> attribute, double amount,
                                 AttributeModifier.Operation operation, String key) {
            this.attribute = attribute;
            this.amount = amount;
            this.operation = operation;
            this.name = "origin_bracelet_" + key;
            // nameUUIDFromBytes builds a name-based UUID, so a given key yields the same UUID on
            // every run and in every bracelet instance that uses that key.
            this.uuid = UUID.nameUUIDFromBytes(("origincore:bracelet." + key).getBytes(StandardCharsets.UTF_8));
        }
    }
}
