// Stand-in for Minecraft: Slot, one place of a menu backed by a player inventory slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final net.minecraft.world.entity.player.Inventory container;
    protected final int slot;
    public int index; // position in the menu

    /**
     * x and y are dropped here, while Minecraft keeps them for drawing.
     */
    public Slot(net.minecraft.world.entity.player.Inventory container, int slot, int x, int y) { this.container = container; this.slot = slot; }
    public ItemStack m_7993_() { return (ItemStack) container.f_35974_.get(slot); } // getItem
    @SuppressWarnings("unchecked")
    public void m_5852_(ItemStack stack) { ((java.util.List<ItemStack>) container.f_35974_).set(slot, stack); m_6654_(); } // set
    public void m_6654_() { } // setChanged: the inventory is read live, nothing to flush
    public boolean m_5857_(ItemStack stack) { return true; } // mayPlace
    public boolean m_6657_() { return !m_7993_().m_41619_(); } // hasItem
    public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }
}
