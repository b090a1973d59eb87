// Stand-in for Minecraft: FriendlyByteBuf, only what the mod calls.
package net.minecraft.network;

public class FriendlyByteBuf {
    public net.minecraft.network.FriendlyByteBuf m_130055_(net.minecraft.world.item.ItemStack a0) { return null; } // writeItem
    public net.minecraft.world.item.ItemStack m_130267_() { return null; } // readItem
}
