// Stand-in for Minecraft: Inventory, the player's 36 main slots (selected hotbar slot) and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35976_ = NonNullList.withSize(1, ItemStack.f_41583_); // offhand
    public final Player f_35978_; // player
    public int f_35977_; // selected

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); } // getSelected

    public boolean m_36054_(ItemStack stack) { // add: fills matching stacks first, then empty slots (selected first)
        if (stack.m_41619_()) return false;
        for (ItemStack in : f_35974_) {
            if (stack.m_41619_()) break;
            if (!in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                int n = Math.min(in.getMaxStackSize() - in.getCount(), stack.getCount());
                if (n > 0) { in.grow(n); stack.m_41774_(n); }
            }
        }
        for (int k = 0; k < f_35974_.size() && !stack.m_41619_(); k++) {
            // Free slots are tried from the selected slot onward here, while Minecraft starts at
            // slot 0.
            int i = (f_35977_ + k) % f_35974_.size();
            if (!f_35974_.get(i).m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            put.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
            stack.m_41774_(put.getCount());
            f_35974_.set(i, put);
        }
        return stack.m_41619_();
    }

    public void m_6596_() { } // setChanged: nothing is saved
}
