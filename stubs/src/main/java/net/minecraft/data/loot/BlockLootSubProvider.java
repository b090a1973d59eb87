// Stand-in for Minecraft: BlockLootSubProvider, block loot tables (blocks/<name>) with the usual helpers.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<Block, LootTable.Builder> map = new HashMap<>();

    protected abstract void m_245660_(); // generate

    // Forge: the blocks that must each have a table; the stand-in has no vanilla block list.
    protected Iterable<Block> getKnownBlocks() {
        // With this default no table is emitted, and any table added in generate is left in the
        // map and trips the non-blocks check below, so a subclass has to return its blocks;
        // Forge's default returns the whole block registry.
        return List.of();
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        map.clear();
        m_245660_();
        for (Block block : getKnownBlocks()) {
            if (block.properties().noLootTable) continue;
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
            LootTable.Builder table = map.remove(block);
            if (table == null) throw new IllegalStateException("Missing loottable for " + key);
            output.accept(new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_()), table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    protected void m_245724_(Block block) { // dropSelf
        m_246481_(block, b -> LootTable.lootTable().withPool(LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(b)).when(condition("minecraft:survives_explosion"))));
    }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) { // add
        map.put(block, factory.apply(block));
    }

    protected FunctionUserBuilder m_246108_(ItemLike item, FunctionUserBuilder builder) { // applyExplosionDecay
        JsonObject decay = new JsonObject();
        decay.addProperty("function", "minecraft:explosion_decay");
        return builder.m_79078_(() -> decay);
    }

    // Silk touch drops the block itself, otherwise the given entry.
    protected LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder otherwise) { // createSilkTouchDispatchTable
        JsonObject silk = condition("minecraft:match_tool");
        silk.add("predicate", new com.google.gson.Gson().fromJson(
                "{\"enchantments\":[{\"enchantment\":\"minecraft:silk_touch\",\"levels\":{\"min\":1}}]}", JsonObject.class));
        JsonArray children = new JsonArray();
        children.add(LootItem.m_79579_(block).when(silk).toJson());
        children.add(otherwise.toJson());
        LootPoolEntryContainer.Builder alternatives = new LootPoolEntryContainer.Builder("minecraft:alternatives");
        alternatives.toJson().add("children", children);
        return LootTable.lootTable().withPool(LootPool.m_79043_().m_79076_(alternatives));
    }

    private static JsonObject condition(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", type);
        return json;
    }
}
