/*
 * Replaces TerraBlender's lookup of the vanilla climate parameter points for a biome with a
 * memoised version. On the first request for a biome it scans VANILLA_POINTS, keeps the points
 * paired with that key, stores an immutable copy in biomeParameterPointCache and returns it. Later
 * requests return the stored list.
 */
package com.veltatec.origin.mixin;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import terrablender.worldgen.RegionUtils;

@Mixin(RegionUtils.class)
public abstract class TBRegionUtilsMixin {

    @Shadow
    @Final
    private static List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> VANILLA_POINTS;

    @Shadow
    private static Map<ResourceKey<Biome>, List<Climate.ParameterPoint>> biomeParameterPointCache;

    @Overwrite(remap = false)
    public static List<Climate.ParameterPoint> getVanillaParameterPoints(ResourceKey<Biome> biome) {
        List<Climate.ParameterPoint> cached = biomeParameterPointCache.get(biome);
        if (cached != null) {
            return cached;
        }

        ArrayList<Climate.ParameterPoint> points = new ArrayList<>();
        for (Pair<Climate.ParameterPoint, ResourceKey<Biome>> entry : VANILLA_POINTS) {
            // Keys are compared by reference, so only the same ResourceKey instance matches.
            if (entry.getSecond() == biome) {
                points.add(entry.getFirst());
            }
        }

        // A biome with no vanilla points is cached as an empty list, so it is not scanned again
        // either.
        List<Climate.ParameterPoint> resolved = ImmutableList.copyOf(points);
        biomeParameterPointCache.put(biome, resolved);
        return resolved;
    }
}
