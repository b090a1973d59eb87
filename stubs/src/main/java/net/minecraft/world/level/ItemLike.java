// Stand-in for Minecraft: ItemLike, only what the mod calls.
package net.minecraft.world.level;

public interface ItemLike {
    default net.minecraft.world.item.Item m_5456_() { return null; } // asItem
}
