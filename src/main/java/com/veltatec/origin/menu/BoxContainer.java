/*
 * Menu for a box item with ROWS by COLUMNS item slots, whose contents are stored as a list under
 * the "BoxInventory" key of the box stack's tag. The constructor adds the player's 36 slots first
 * and then the 252 box slots, which it fills from that tag. On the server, every slot change and
 * the closing of the menu write the whole handler back into the tag. m_7648_ depends on this slot
 * order and treats indices below PLAYER_SLOTS as player slots. EndxBox stacks are kept out both by
 * the box slots and by shift-moving.
 */
package com.veltatec.origin.menu;

import com.veltatec.origin.core.Registration;
import com.veltatec.origin.item.Box.EndxBox;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class BoxContainer extends AbstractContainerMenu {
    /**
     * Stack whose tag receives every save; m_6875_ compares the player's hand stacks against it.
     */
    private final ItemStack boxStack;
    private final ItemStackHandler handler;

    // 容器尺寸
    private static final int ROWS = 12;
    private static final int COLUMNS = 21;
    private static final int PLAYER_SLOTS = 36;        // 玩家背包+快捷栏
    /**
     * Top offset of the player inventory: 12 * 18 + 18 = 234.
     */
    private static final int CONTAINER_HEIGHT = ROWS * 18 + 18;      // 容器槽位高度
    private static final int CONTAINER_SLOTS = ROWS * COLUMNS;      // 252
    private static final int TOTAL_SLOTS = PLAYER_SLOTS + CONTAINER_SLOTS; // 288

    public BoxContainer(int windowId, Inventory playerInv, ItemStack boxStack) {
        super(Registration.BOX_CONTAINER.get(), windowId);
        this.boxStack = boxStack;
        final Player player = playerInv.f_35978_;

        this.handler = new ItemStackHandler(CONTAINER_SLOTS) {
            @Override
            protected void onContentsChanged(int slot) {
                // Saves only when f_46443_ is false, rewriting all 252 slots on each single
                // change.
                if (!player.m_9236_().f_46443_) {
                    saveInventoryToNBT();
                }
            }
        };

        // Player slots are added before box slots, so they get menu indices 0 to 35 and the box
        // gets 36 to 287; m_7648_ relies on this split.
        layoutPlayerInventorySlots(playerInv, 114, CONTAINER_HEIGHT);
        layoutBoxSlotsAndOpen(boxStack);
    }

    // 玩家背包三行在容器下方，快捷栏再往下
    private void layoutPlayerInventorySlots(Inventory playerInv, int leftCol, int topRow) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main rows use inventory indices 9 to 35; with topRow 234 they sit at y 237, 255
                // and 273.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, leftCol + col * 18, topRow + 3 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            // Hotbar uses inventory indices 0 to 8 at y 296, below the three main rows.
            this.m_38897_(new Slot(playerInv, col, leftCol + col * 18, topRow + 62));
        }
    }

    private void layoutBoxSlotsAndOpen(ItemStack boxStack) {
        final int startX = 7;
        final int startY = 9;

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                // Row-major index: row 2, column 5 gives 2 * 21 + 5 = 47, drawn at x 97, y 45.
                int slotIndex = row * COLUMNS + col;
                int x = startX + col * 18;
                int y = startY + row * 18;

                this.m_38897_(new SlotItemHandler(handler, slotIndex, x, y) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // Rejects any stack whose item is an EndxBox, so a box cannot be put into
                        // a box slot by hand.
                        return !(stack.m_41720_() instanceof EndxBox);
                    }
                });
            }
        }

        ListTag items = getInventoryTag();
        // Math.min caps loading at 252 entries, so any extra stored entries are ignored.
        // saveInventoryToNBT builds a fresh list on each call, so the saves that setStackInSlot
        // triggers during this loop leave the items list being read untouched.
        for (int i = 0; i < Math.min(items.size(), CONTAINER_SLOTS); i++) {
            this.handler.setStackInSlot(i, ItemStack.m_41712_(items.m_128728_(i)));
        }
    }

    /**
     * Writes one entry per slot, empty slots included, so each stored position still lines up with
     * its slot index.
     */
    private void saveInventoryToNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < this.handler.getSlots(); i++) {
            items.add(this.handler.getStackInSlot(i).m_41739_(new CompoundTag()));
        }
        this.boxStack.m_41784_().m_128365_("BoxInventory", items);
    }

    private ListTag getInventoryTag() {
        CompoundTag tag = this.boxStack.m_41784_();
        if (!tag.m_128441_("DataVersion")) {
        }
        ListTag list = tag.m_128437_("BoxInventory", 10);
        // 确保大小正确
        while (list.size() < CONTAINER_SLOTS) {
            list.add(new CompoundTag());
        }
        return list;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack copyStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            copyStack = slotStack.m_41777_();

            // 禁止盒子自己放进盒子
            if (slotStack.m_41720_() instanceof EndxBox) return ItemStack.f_41583_;

            // Indices below 36 are player slots and move into the box range 36 to 287; all others
            // move into the player range 0 to 35. If nothing moves, the empty return ends the
            // transfer.
            if (index < PLAYER_SLOTS) {
                if (!m_38903_(slotStack, PLAYER_SLOTS, TOTAL_SLOTS, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!m_38903_(slotStack, 0, PLAYER_SLOTS, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // After a move, an emptied slot is set to the empty stack; otherwise m_6654_ is called
            // on the slot.
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return copyStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Stays open only while a stack in either of the player's hands matches the box through
        // m_41728_.
        return ItemStack.m_41728_(player.m_21120_(InteractionHand.MAIN_HAND), this.boxStack)
                || ItemStack.m_41728_(player.m_21120_(InteractionHand.OFF_HAND), this.boxStack);
    }

    @Override
    public void m_6877_(Player player) {
        // Last server-side save on close, followed by m_6596_ on the player's inventory, before
        // the base close logic runs.
        if (!player.m_9236_().f_46443_) {
            saveInventoryToNBT();
            player.m_150109_().m_6596_();
        }
        super.m_6877_(player);
    }

    public static BoxContainer fromNetwork(int windowId, Inventory inv, FriendlyByteBuf data) {
        // The opener must write the box stack into the buffer, because it is read back here as the
        // stack to edit.
        return new BoxContainer(windowId, inv, data.m_130267_());
    }
}
