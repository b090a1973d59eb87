package com.veltatec.origin.data;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;

/**
 * Adds the mod's data providers to the generator. origincore attaches gatherData to the mod bus,
 * so this class carries no subscriber annotation of its own.
 */
public class DataGenerators {

    /**
     * Block states, item models and the en_us language file are client resources; loot tables,
     * recipes and block tags are server data.
     */
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // Each provider runs only when its side is requested, so a run can produce only assets or
        // only data.
        generator.addProvider(event.includeClient(), new ModBlockModelGen(output, fileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelGen(output, fileHelper));
        generator.addProvider(event.includeClient(), new ModLangGen(output, "en_us"));

        // The empty set means no particular table is required to exist. Only the tables
        // ModLootTableGen produces are written.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModLootTableGen::new, LootContextParamSets.f_81421_))));
        generator.addProvider(event.includeServer(), new ModRecipesGen(output));
        // Tag generation needs the registry lookup, which this future supplies once registries are
        // ready.
        generator.addProvider(event.includeServer(), new ModBlockTagGen(output, lookupProvider, fileHelper));
    }
}
