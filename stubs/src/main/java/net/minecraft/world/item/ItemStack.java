// Stand-in for Minecraft: ItemStack, only what the mod calls.
package net.minecraft.world.item;

public class ItemStack {
    public static net.minecraft.world.item.ItemStack f_41583_; // EMPTY
    public boolean m_150930_(net.minecraft.world.item.Item a0) { return false; } // is
    public boolean m_41619_() { return false; } // isEmpty
    public void m_41622_(int a0, net.minecraft.world.entity.LivingEntity a1, java.util.function.Consumer a2) {  } // hurtAndBreak
    public static net.minecraft.world.item.ItemStack m_41712_(net.minecraft.nbt.CompoundTag a0) { return null; } // of
    public net.minecraft.world.item.Item m_41720_() { return null; } // getItem
    public static boolean m_41728_(net.minecraft.world.item.ItemStack a0, net.minecraft.world.item.ItemStack a1) { return false; } // matches
    public net.minecraft.nbt.CompoundTag m_41739_(net.minecraft.nbt.CompoundTag a0) { return null; } // save
    public void m_41774_(int a0) {  } // shrink
    public net.minecraft.world.item.ItemStack m_41777_() { return null; } // copy
    public net.minecraft.nbt.CompoundTag m_41783_() { return null; } // getTag
    public net.minecraft.nbt.CompoundTag m_41784_() { return null; } // getOrCreateTag
    public net.minecraft.nbt.ListTag m_41785_() { return null; } // getEnchantmentTags
}
