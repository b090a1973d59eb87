// Stand-in for Minecraft: ItemPredicate, only what the mod calls.
package net.minecraft.advancements.critereon;

public class ItemPredicate {
    public static class Builder {
        public net.minecraft.advancements.critereon.ItemPredicate.Builder m_151445_(net.minecraft.world.level.ItemLike[] a0) { return null; } // of
        public static net.minecraft.advancements.critereon.ItemPredicate.Builder m_45068_() { return null; } // item
        public net.minecraft.advancements.critereon.ItemPredicate m_45077_() { return null; } // build
    }
}
