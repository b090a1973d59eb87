// Stand-in for Minecraft: LootItem, only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

public class LootItem {
    public static net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer.Builder m_79579_(net.minecraft.world.level.ItemLike a0) { return null; } // lootTableItem
}
