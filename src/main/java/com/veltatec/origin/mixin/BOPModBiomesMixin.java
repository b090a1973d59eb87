/*
 * Replaces Biomes O' Plenty's setupTerraBlender so that each of its five regions is registered
 * with TerraBlender only when its configured weight is above zero. The weights are read from
 * ModConfig.generation when the method runs.
 */
package com.veltatec.origin.mixin;

import biomesoplenty.config.GenerationConfig;
import biomesoplenty.init.ModBiomes;
import biomesoplenty.init.ModConfig;
import biomesoplenty.worldgen.BOPNetherRegionCommon;
import biomesoplenty.worldgen.BOPNetherRegionRare;
import biomesoplenty.worldgen.BOPOverworldRegionPrimary;
import biomesoplenty.worldgen.BOPOverworldRegionRare;
import biomesoplenty.worldgen.BOPOverworldRegionSecondary;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import terrablender.api.Region;
import terrablender.api.Regions;

@Mixin(ModBiomes.class)
public abstract class BOPModBiomesMixin {

    @Overwrite(remap = false)
    public static void setupTerraBlender() {
        GenerationConfig generation = ModConfig.generation;
        afop$registerIfWeighted(new BOPOverworldRegionPrimary(generation.bopPrimaryOverworldRegionWeight));
        afop$registerIfWeighted(new BOPOverworldRegionSecondary(generation.bopSecondaryOverworldRegionWeight));
        afop$registerIfWeighted(new BOPOverworldRegionRare(generation.bopOverworldRareRegionWeight));
        afop$registerIfWeighted(new BOPNetherRegionCommon(generation.bopNetherRegionWeight));
        afop$registerIfWeighted(new BOPNetherRegionRare(generation.bopNetherRareRegionWeight));
    }

    private static void afop$registerIfWeighted(Region region) {
        // A weight of 0 or less skips registration entirely; a rare nether weight of 0, for
        // example, leaves that region out of Regions.
        if (region.getWeight() > 0) {
            Regions.register(region);
        }
    }
}
