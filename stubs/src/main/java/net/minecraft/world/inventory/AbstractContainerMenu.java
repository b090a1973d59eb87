// Stand-in for Minecraft: AbstractContainerMenu, a menu of slots with clicks (pick up, put down, shift-click moving) and the carried stack.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final net.minecraft.core.NonNullList<Slot> f_38839_ = net.minecraft.core.NonNullList.create(); // slots
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }
    public MenuType<?> getType() { return menuType; }
    public ItemStack m_142621_() { return carried; } // getCarried
    protected Slot m_38897_(Slot slot) { slot.index = f_38839_.size(); f_38839_.add(slot); return slot; } // addSlot
    /** Merges into matching stacks first, then fills empty slots, in [start, end). */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                    int room = Math.min(slot.getMaxStackSize(in), in.getMaxStackSize()) - in.getCount();
                    if (room > 0) { int n = Math.min(room, stack.getCount()); in.grow(n); stack.m_41774_(n); slot.m_6654_(); moved = true; }
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    int n = Math.min(slot.getMaxStackSize(stack), stack.getCount());
                    ItemStack put = stack.m_41777_(); put.setCount(n); stack.m_41774_(n);
                    slot.m_5852_(put); moved = true;
                }
            }
        }
        return moved;
    }
    public abstract boolean m_6875_(net.minecraft.world.entity.player.Player player); // stillValid
    public void m_6877_(net.minecraft.world.entity.player.Player player) { // removed: the carried stack goes back to the player
        if (carried.m_41619_()) return;
        player.m_150109_().m_36054_(carried);
        if (!carried.m_41619_()) player.m_19983_(carried);
        carried = ItemStack.f_41583_;
    }
    /** Host: a left click on a slot as the server takes it: with shift a quick move; else pick up, put down (merging) or swap with the carried stack. */
    public void clicked(int index, boolean shift, net.minecraft.world.entity.player.Player player) {
        Slot slot = f_38839_.get(index);
        ItemStack in = slot.m_7993_();
        // Shift runs quickMoveStack once, where Minecraft repeats it while the same item comes
        // back. Picking up also skips Minecraft's mayPickup check.
        if (shift) m_7648_(player, index);
        else if (carried.m_41619_()) { carried = in; slot.m_5852_(ItemStack.f_41583_); }
        else if (!slot.m_5857_(carried)) return;
        else if (in.m_41619_() || ItemStack.isSameItemSameTags(in, carried)) {
            int n = Math.min(carried.getCount(), Math.min(slot.getMaxStackSize(carried), carried.getMaxStackSize()) - in.getCount());
            ItemStack put = carried.m_41777_();
            put.setCount(in.getCount() + n);
            carried.m_41774_(n);
            slot.m_5852_(put);
            if (carried.m_41619_()) carried = ItemStack.f_41583_;
        } else { slot.m_5852_(carried); carried = in; }
    }
    public abstract ItemStack m_7648_(net.minecraft.world.entity.player.Player player, int index); // quickMoveStack
}
