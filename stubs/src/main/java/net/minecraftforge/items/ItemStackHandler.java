// Stand-in for Forge: ItemStackHandler, a fixed list of item stacks that reports changes.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected final net.minecraft.core.NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = net.minecraft.core.NonNullList.withSize(size, ItemStack.f_41583_); }
    public int getSlots() { return stacks.size(); }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); onContentsChanged(slot); }
    protected void onContentsChanged(int slot) { }
}
