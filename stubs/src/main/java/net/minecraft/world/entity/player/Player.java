// Stand-in for Minecraft: Player, only what the mod calls.
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    public int f_36078_; // experienceLevel
    public net.minecraft.world.inventory.InventoryMenu f_36095_; // inventoryMenu
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_; // containerMenu
    public net.minecraft.world.entity.player.Inventory m_150109_() { return null; } // getInventory
    public net.minecraft.world.entity.player.Abilities m_150110_() { return null; } // getAbilities
    public com.mojang.authlib.GameProfile m_36316_() { return null; } // getGameProfile
    public void m_36321_() {  } // stopFallFlying
    public net.minecraft.world.item.ItemCooldowns m_36335_() { return null; } // getCooldowns
    public void m_5661_(net.minecraft.network.chat.Component a0, boolean a1) {  } // displayClientMessage
    public void m_6749_(int a0) {  } // giveExperienceLevels
    public void m_6885_() {  } // onUpdateAbilities
    public boolean m_7500_() { return false; } // isCreative
}
