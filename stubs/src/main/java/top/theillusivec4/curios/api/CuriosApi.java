// Stand-in for Curios: CuriosApi, slot types and each living entity's curios inventory.
package top.theillusivec4.curios.api;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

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

    // Host: curioTick for every server-side entity still in the world, once per server tick (the client's player copies its curios from the server's).
    public static void tickAll() {
        for (Map.Entry<LivingEntity, CuriosInventory> e : new ArrayList<>(INVENTORIES.entrySet()))
            if (!e.getKey().m_213877_() && !e.getKey().m_9236_().m_5776_()) e.getValue().tick();
    }

    public static int getSlotSize(String identifier) {
        return SLOT_SIZES.getOrDefault(identifier, 1);
    }

    public static Optional<CuriosInventory> getCuriosInventory(LivingEntity entity) {
        return Optional.of(INVENTORIES.computeIfAbsent(entity, CuriosInventory::new));
    }

    public static UUID getSlotUuid(SlotContext slotContext) {
        String key = slotContext.identifier() + slotContext.index();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }
}
