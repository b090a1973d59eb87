// Stand-in for Minecraft: ItemPredicate, matches stacks of the given items.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.level.ItemLike;

public class ItemPredicate {
    /**
     * Discards the items, which vanilla's predicate keeps and tests stacks against.
     */
    private ItemPredicate(List<ItemLike> items) {
    }

    public static class Builder {
        private final List<ItemLike> items = new ArrayList<>();

        public static Builder m_45068_() { // item
            return new Builder();
        }

        public Builder m_151445_(ItemLike... items) { // of
            this.items.addAll(Arrays.asList(items));
            return this;
        }

        public ItemPredicate m_45077_() { // build
            return new ItemPredicate(List.copyOf(items));
        }
    }
}
