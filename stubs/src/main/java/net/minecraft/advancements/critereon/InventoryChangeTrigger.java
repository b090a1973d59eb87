// Stand-in for Minecraft: InventoryChangeTrigger, the "has items" criterion.
package net.minecraft.advancements.critereon;

import java.util.List;
import net.minecraft.advancements.CriterionTriggerInstance;

public class InventoryChangeTrigger {
    public static class TriggerInstance implements CriterionTriggerInstance {
        /**
         * Discards the predicates, which vanilla keeps for matching.
         */
        private TriggerInstance(List<ItemPredicate> items) {
        }

        public static TriggerInstance m_43197_(ItemPredicate... items) { // hasItems
            return new TriggerInstance(List.of(items));
        }
    }
}
