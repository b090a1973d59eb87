// Stand-in for Minecraft: ItemCooldowns, only what the mod calls.
package net.minecraft.world.item;

public class ItemCooldowns {
    public boolean m_41519_(net.minecraft.world.item.Item a0) { return false; } // isOnCooldown
    public void m_41524_(net.minecraft.world.item.Item a0, int a1) {  } // addCooldown
}
