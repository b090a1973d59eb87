// Stand-in for Minecraft: LootItem, an entry dropping one item (minecraft:item).
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class LootItem {
    public static LootPoolSingletonContainer.Builder m_79579_(ItemLike item) { // lootTableItem
        // Blocks take their block id here; Minecraft takes the item from asItem.
        Object id = item instanceof Block b ? ForgeRegistries.BLOCKS.getKey(b) : ForgeRegistries.ITEMS.getKey(item.m_5456_());
        return new LootPoolSingletonContainer.Builder("minecraft:item", String.valueOf(id));
    }
}
