// Stand-in for Forge: SlotItemHandler, a menu slot backed by an ItemStackHandler.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends net.minecraft.world.inventory.Slot {
    private final ItemStackHandler itemHandler;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int x, int y) { super(null, index, x, y); this.itemHandler = itemHandler; }
    @Override public ItemStack m_7993_() { return itemHandler.getStackInSlot(slot); } // getItem
    @Override public void m_5852_(ItemStack stack) { itemHandler.setStackInSlot(slot, stack); } // set
}
