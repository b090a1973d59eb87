// Stand-in for Minecraft: ItemStack, an item with count, tag and damage.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((net.minecraft.world.level.ItemLike) null, 0); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(net.minecraft.world.level.ItemLike item) { this(item, 1); }
    public ItemStack(net.minecraft.world.level.ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; } // getItem
    public boolean m_150930_(Item i) { return m_41720_() == i; } // is
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; } // isEmpty
    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; } // shrink
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) { } // hurtAndBreak: no item of the stand-in has durability
    public static ItemStack m_41712_(CompoundTag nbt) { // of
        Item i = nbt.m_128441_("id") ? net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(nbt.m_128461_("id"))) : null;
        if (i == null) return f_41583_;
        ItemStack s = new ItemStack(i, nbt.m_128451_("Count"));
        if (nbt.m_128441_("tag")) s.tag = nbt.m_128469_("tag").m_6426_();
        return s;
    }
    public CompoundTag m_41739_(CompoundTag nbt) { // save
        nbt.m_128359_("id", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(m_41720_())));
        nbt.m_128405_("Count", getCount());
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }
    public static boolean m_41728_(ItemStack a, ItemStack b) { // matches
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.getCount() == b.getCount() && isSameItemSameTags(a, b);
    }
    /**
     * This stub compares only the item and the tag. Forge's version also requires compatible
     * capabilities.
     */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag); }
    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = tag.m_6426_();
        return s;
    }
    public CompoundTag m_41783_() { return tag; } // getTag
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; } // getOrCreateTag
    public net.minecraft.nbt.ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new net.minecraft.nbt.ListTag(); } // getEnchantmentTags
    @Override public String toString() { return getCount() + " " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
