// Stand-in for Minecraft: InventoryChangeTrigger, only what the mod calls.
package net.minecraft.advancements.critereon;

public class InventoryChangeTrigger {
    public static class TriggerInstance {
        public static net.minecraft.advancements.critereon.InventoryChangeTrigger.TriggerInstance m_43197_(net.minecraft.advancements.critereon.ItemPredicate[] a0) { return null; } // hasItems
    }
}
