/*
 * Builds the block loot tables for this mod's blocks during data generation. m_245660_ assigns a
 * table to each block. Four blocks go through m_245724_ with only the block itself. The other four
 * are paired with one of three builder methods of this class, each of which drops a mod item in a
 * random amount. getKnownBlocks limits the blocks the base class considers to those in the mod's
 * own namespace.
 */
package com.veltatec.origin.data;

import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.item.ModItems;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.data.loot.packs.VanillaBlockLoot;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLootTableGen extends VanillaBlockLoot {  //物品掉落表


    @Override
    protected void m_245660_() {
        m_245724_(ModBlocks.YINGK.get());
        m_245724_(ModBlocks.OFLAWN.get());
        m_245724_(ModBlocks.OFSOLP.get());// 起源之基底
        m_245724_(ModBlocks.ALTAR.get());

        // The luster block and its log share one builder, so both drop the same item in the same
        // range.
        m_246481_(ModBlocks.GUANGYAOK.get(), this::createLusterOreDrops);
        m_246481_(ModBlocks.GUANGYAOK_LOG.get(), this::createLusterOreDrops);
        m_246481_(ModBlocks.MOYING.get(), this::createMoyingDrops);
        m_246481_(ModBlocks.XIAJIEK.get(), this::createXiajieDrops);
    }

    /**
     * The three builders share one shape and differ only in item and count range. Each sets a
     * count drawn uniformly between the two bounds, adds ApplyBonusCount with the given
     * enchantment, and then wraps the entry with the block through m_246108_ and m_247502_. For
     * example, luster drops start at 1 to 2 YAOGUANGY before the bonus.
     */
    protected LootTable.Builder createLusterOreDrops(Block pBlock){
        return m_247502_(pBlock, (LootPoolEntryContainer.Builder) m_246108_(pBlock,LootItem.m_79579_(ModItems.YAOGUANGY.get()).m_79078_
                (SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f,2.0f))).m_79078_(ApplyBonusCount.m_79939_(Enchantments.f_44987_))));
    }

    protected LootTable.Builder createMoyingDrops(Block pBlock){
        return m_247502_(pBlock, (LootPoolEntryContainer.Builder) m_246108_(pBlock,LootItem.m_79579_(ModItems.MOYINGLI.get()).m_79078_
                (SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f,4.0f))).m_79078_(ApplyBonusCount.m_79939_(Enchantments.f_44987_))));
    }

    protected LootTable.Builder createXiajieDrops(Block pBlock){
        // Equal bounds of 2.0 make the base count a fixed 2 before the bonus step.
        return m_247502_(pBlock, (LootPoolEntryContainer.Builder) m_246108_(pBlock,LootItem.m_79579_(ModItems.XIEJIEF.get()).m_79078_
                (SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f,2.0f))).m_79078_(ApplyBonusCount.m_79939_(Enchantments.f_44987_))));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {       //只收录本模组命名空间下的方块
        // Compares the namespace of each block's registry key with "origincore", the mod id used
        // by ModLangGen. Only this mod's blocks therefore enter the set that the tables above are
        // matched against.
        return ForgeRegistries.BLOCKS.getEntries().stream()
                .filter(e -> e.getKey().m_135782_().m_135827_().equals("origincore"))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }
}
