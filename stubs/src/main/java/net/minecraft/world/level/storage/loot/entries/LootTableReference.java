// Stand-in for Minecraft: LootTableReference, only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

public class LootTableReference {
    public static net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer.Builder m_79776_(net.minecraft.resources.ResourceLocation a0) { return null; } // lootTableReference
}
