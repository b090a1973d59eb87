// Stand-in for Minecraft: AbstractContainerMenu, only what the mod calls.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public net.minecraft.core.NonNullList f_38839_; // slots
    public net.minecraft.world.item.ItemStack m_142621_() { return null; } // getCarried
    public net.minecraft.world.inventory.Slot m_38897_(net.minecraft.world.inventory.Slot a0) { return null; } // addSlot
    public boolean m_38903_(net.minecraft.world.item.ItemStack a0, int a1, int a2, boolean a3) { return false; } // moveItemStackTo
    public boolean m_6875_(net.minecraft.world.entity.player.Player a0) { return false; } // stillValid
    public void m_6877_(net.minecraft.world.entity.player.Player a0) {  } // removed
    public net.minecraft.world.item.ItemStack m_7648_(net.minecraft.world.entity.player.Player a0, int a1) { return null; } // quickMoveStack
}
