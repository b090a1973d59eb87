// Stand-in for Curios: an entity's curios inventory (stacks by slot identifier), reached through CuriosApi.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosInventory {
    private final java.lang.ref.WeakReference<LivingEntity> entity; // weak, as CuriosApi's map holds it: an inventory keeps no entity alive
    private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

    CuriosInventory(LivingEntity entity) {
        this.entity = new java.lang.ref.WeakReference<>(entity);
    }

    // Host: identifier -> stacks (null = empty), for the player verb.
    public Map<String, ItemStack[]> getSlots() {
        return slots;
    }

    public ItemStack[] getStacks(String identifier) {
        return slots.computeIfAbsent(identifier, id -> new ItemStack[CuriosApi.getSlotSize(id)]);
    }

    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        slots.forEach((id, stacks) -> {
            for (int i = 0; i < stacks.length; i++) {
                if (stacks[i] != null && !stacks[i].m_41619_() && filter.test(stacks[i])) {
                    found.add(new SlotResult(new SlotContext(id, entity.get(), i), stacks[i]));
                }
            }
        });
        return found;
    }

    public List<SlotResult> findCurios(Item item) {
        return findCurios(s -> s.m_41720_() == item);
    }

    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        return findCurios(filter).stream().findFirst();
    }

    // Host: puts the stack in the first free index if the item agrees; applies its modifiers, then onEquip.
    public boolean equip(String identifier, ItemStack stack) {
        ItemStack[] stacks = getStacks(identifier);
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != null && !stacks[i].m_41619_()) continue;
            SlotContext ctx = new SlotContext(identifier, entity.get(), i);
            if (!(stack.m_41720_() instanceof ICurioItem curio) || !curio.canEquip(ctx, stack)) return false;
            stacks[i] = stack;
            modifiers(curio, ctx, stack, true);
            // The previous stack is always empty here, because only a free index is filled. Curios
            // passes the stack the slot held before.
            curio.onEquip(ctx, ItemStack.f_41583_, stack);
            return true;
        }
        return false;
    }

    // Host: takes the last filled stack out of the slot (null if none); removes its modifiers, then onUnequip.
    public ItemStack unequip(String identifier) {
        ItemStack[] stacks = getStacks(identifier);
        for (int i = stacks.length - 1; i >= 0; i--) {
            ItemStack stack = stacks[i];
            if (stack == null || stack.m_41619_()) continue;
            stacks[i] = null;
            SlotContext ctx = new SlotContext(identifier, entity.get(), i);
            if (stack.m_41720_() instanceof ICurioItem curio) {
                modifiers(curio, ctx, stack, false);
                // The new stack is always empty here. Curios passes the stack that replaced it.
                curio.onUnequip(ctx, ItemStack.f_41583_, stack);
            }
            return stack;
        }
        return null;
    }

    // Host: curioTick for every worn curio, once per living tick of the wearer.
    public void tick() {
        for (SlotResult r : findCurios(s -> s.m_41720_() instanceof ICurioItem)) {
            ((ICurioItem) r.stack().m_41720_()).curioTick(r.slotContext(), r.stack());
        }
    }

    private void modifiers(ICurioItem curio, SlotContext ctx, ItemStack stack, boolean add) {
        curio.getAttributeModifiers(ctx, CuriosApi.getSlotUuid(ctx), stack).forEach((attribute, modifier) -> {
            AttributeInstance instance = entity.get().m_21051_(attribute);
            if (instance == null) return;
            instance.m_22120_(modifier.m_22209_());
            if (add) instance.m_22118_(modifier);
        });
    }
}
