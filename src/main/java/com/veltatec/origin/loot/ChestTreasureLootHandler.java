/*
 * Appends one extra pool to chest loot tables as they load, so those chests can also roll from
 * TREASURE_TABLE. onLootTableLoad filters each event, isTreasureChestTable decides which tables
 * qualify, and buildInjectPool builds the pool that gets added.
 */
package com.veltatec.origin.loot;

import com.veltatec.origin.origincore;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootTableReference;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore")
public final class ChestTreasureLootHandler {
    /**
     * Target of the injected reference; it is skipped as a host so this table never gets a pool
     * that points back at itself.
     */
    public static final ResourceLocation TREASURE_TABLE = origincore.rl("chests/fate_hope_treasure");
    /**
     * Fixed pool name used to spot an earlier injection, so a table already holding the pool is
     * not given a second copy.
     */
    private static final String POOL_NAME = "origincore_fate_hope_treasure";

    private ChestTreasureLootHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation id = event.getName();
        if (TREASURE_TABLE.equals(id)) {
            return;
        }

        LootTable table = event.getTable();
        // Tables equal to LootTable.f_79105_, frozen tables and tables that do not qualify are
        // left unchanged.
        if (table == LootTable.f_79105_ || table.isFrozen() || !isTreasureChestTable(id, table)) {
            return;
        }

        if (table.getPool(POOL_NAME) != null) {
            return;
        }

        table.addPool(buildInjectPool());
    }

    private static boolean isTreasureChestTable(ResourceLocation id, LootTable table) {
        // A table whose m_79122_ value is LootContextParamSets.f_81411_ qualifies whatever its id;
        // otherwise its id path decides.
        if (table.m_79122_() == LootContextParamSets.f_81411_) {
            return true;
        }

        String path = id.m_135815_();
        // Matches chests/foo and dungeon/chests/foo, but not mychests/foo.
        return path.startsWith("chests/") || path.contains("/chests/");
    }

    private static LootPool buildInjectPool() {
        // Constant values 1 and 0 plus one LootTableReference entry, so the pool yields whatever
        // TREASURE_TABLE holds.
        return LootPool.m_79043_()
                .name(POOL_NAME)
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_165135_(ConstantValue.m_165692_(0.0F))
                .m_79076_(LootTableReference.m_79776_(TREASURE_TABLE))
                .m_79082_();
    }
}
