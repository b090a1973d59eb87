// Stand-in for Minecraft: Inventory, only what the mod calls.
package net.minecraft.world.entity.player;

public class Inventory {
    public net.minecraft.core.NonNullList f_35974_; // items
    public net.minecraft.core.NonNullList f_35976_; // offhand
    public net.minecraft.world.entity.player.Player f_35978_; // player
    public boolean m_36054_(net.minecraft.world.item.ItemStack a0) { return false; } // add
}
