// Stand-in for Minecraft: Slot, only what the mod calls.
package net.minecraft.world.inventory;

public class Slot {
    public void m_5852_(net.minecraft.world.item.ItemStack a0) {  } // set
    public boolean m_5857_(net.minecraft.world.item.ItemStack a0) { return false; } // mayPlace
    public void m_6654_() {  } // setChanged
    public boolean m_6657_() { return false; } // hasItem
    public net.minecraft.world.item.ItemStack m_7993_() { return null; } // getItem
}
