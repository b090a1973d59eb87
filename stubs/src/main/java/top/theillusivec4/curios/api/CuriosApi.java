// Stand-in for Curios: CuriosApi, slot types and each living entity's curios inventory.
package top.theillusivec4.curios.api;

import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosApi {
    private static final Map<String, Integer> SLOT_SIZES = new LinkedHashMap<>();
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    // Host: a slot type from IMC or data; the larger size wins, unknown slots hold one stack.
    public static void registerSlot(String identifier, int size) {
        SLOT_SIZES.merge(identifier, size, Math::max);
    }

    // Host: whether a slot type was registered (IMC or data); the start equips only into those.
    public static boolean isSlot(String identifier) {
        return SLOT_SIZES.containsKey(identifier);
    }

    // Host: curioTick for the entity's worn curios during its living tick (Forge's LivingTickEvent), server side only (the client's player copies its curios from the server's).
    public static void tick(LivingEntity entity) {
        CuriosInventory inventory = INVENTORIES.get(entity);
        if (inventory != null && !entity.m_9236_().m_5776_()) inventory.tick();
    }

    public static int getSlotSize(String identifier) {
        return SLOT_SIZES.getOrDefault(identifier, 1);
    }

    public static Optional<CuriosInventory> getCuriosInventory(LivingEntity entity) {
        // An inventory is created on the first call, so the result is never empty here. Curios
        // gives an empty result for entities without the curios capability.
        return Optional.of(INVENTORIES.computeIfAbsent(entity, CuriosInventory::new));
    }

    // Host: Curios' attribute lines for a curio's tooltip: for each slot it may go in (its canEquip, no wearer) and gives modifiers,
    // a blank line, the slot's header and one line per modifier; the item's getAttributesTooltip gets them last.
    public static List<Component> getAttributesTooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        if (!(stack.m_41720_() instanceof ICurioItem curio)) return lines;
        for (String identifier : SLOT_SIZES.keySet()) {
            SlotContext context = new SlotContext(identifier, null, 0);
            if (!curio.canEquip(context, stack)) continue;
            Multimap<Attribute, AttributeModifier> modifiers = curio.getAttributeModifiers(context, getSlotUuid(context), stack);
            if (modifiers.isEmpty()) continue;
            lines.add(Component.m_237119_());
            lines.add(Component.m_237115_("curios.modifiers." + identifier));
            modifiers.forEach((attribute, modifier) -> {
                boolean percent = modifier.m_22217_() != AttributeModifier.Operation.ADDITION;
                double amount = modifier.m_22218_() * (percent ? 100 : 1);
                lines.add(Component.m_237113_((amount < 0 ? "-" : "+") + new DecimalFormat("#.##").format(Math.abs(amount))
                        + (percent ? "% " : " ") + attribute.m_22087_()));
            });
        }
        return curio.getAttributesTooltip(lines, stack);
    }

    public static UUID getSlotUuid(SlotContext slotContext) {
        String key = slotContext.identifier() + slotContext.index();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }
}
