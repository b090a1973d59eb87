// Stand-in for Minecraft: LootTableReference, an entry rolling another loot table (minecraft:loot_table).
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.resources.ResourceLocation;

public class LootTableReference {
    public static LootPoolSingletonContainer.Builder m_79776_(ResourceLocation table) { // lootTableReference
        return new LootPoolSingletonContainer.Builder("minecraft:loot_table", table.toString());
    }
}
