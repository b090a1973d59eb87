// Stand-in for Minecraft: CreativeModeTab, a titled tab with its icon, whose items come from its generator.
package net.minecraft.world.item;

public class CreativeModeTab {
    private final net.minecraft.network.chat.Component title;
    private final DisplayItemsGenerator generator;
    private final java.util.function.Supplier<ItemStack> icon;

    private CreativeModeTab(Builder b) { title = b.title; generator = b.generator; icon = b.icon; }
    public static Builder builder() { return new Builder(); }
    public net.minecraft.network.chat.Component getDisplayName() { return title; }
    public ItemStack getIconItem() { return icon.get(); } // the icon the tab list draws
    /** Host: the tab's items in the order the generator gives them. */
    public java.util.List<ItemStack> getDisplayItems() {
        // This stub builds a new list from the generator on every call. The game fills a tab's
        // contents once per rebuild and passes real display parameters, which are empty in this
        // stub.
        java.util.List<ItemStack> out = new java.util.ArrayList<>();
        generator.accept(new ItemDisplayParameters(), out::add);
        return out;
    }

    public static class Builder {
        private net.minecraft.network.chat.Component title;
        private DisplayItemsGenerator generator = (p, o) -> {};
        private java.util.function.Supplier<ItemStack> icon = () -> ItemStack.f_41583_;

        public Builder icon(java.util.function.Supplier<ItemStack> s) { icon = s; return this; }
        public Builder title(net.minecraft.network.chat.Component c) { title = c; return this; }
        public Builder displayItems(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
    public static class ItemDisplayParameters { }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters params, Output output); }
    public interface Output {
        void accept(ItemStack stack);
        default void accept(net.minecraft.world.level.ItemLike item) { accept(new ItemStack(item)); }
    }
}
