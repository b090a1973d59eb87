/*
 * Replaces TerraBlender's Regions.get and Regions.getIndex with memoised versions, and clears
 * those memos when regions are registered or removed. get keeps one unmodifiable list per region
 * type in a lazily created EnumMap. getIndex stores each region's position in the shadowed indices
 * map. The register and remove hooks run after the original methods and drop the entries for the
 * affected type.
 */
package com.veltatec.origin.mixin;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

@Mixin(Regions.class)
public abstract class TBRegionsMixin {

    @Shadow
    private static Map<RegionType, LinkedHashMap<ResourceLocation, Region>> regions;

    @Shadow
    private static Map<RegionType, Map<ResourceLocation, Integer>> indices;

    /**
     * Created on first use by afop$getRegionListCache and keyed by region type.
     */
    @Unique
    private static Map<RegionType, List<Region>> MCA_MARRY$REGION_LIST_CACHE;

    @Unique
    private static Map<RegionType, List<Region>> afop$getRegionListCache() {
        if (MCA_MARRY$REGION_LIST_CACHE == null) {
            MCA_MARRY$REGION_LIST_CACHE = new EnumMap<>(RegionType.class);
        }
        return MCA_MARRY$REGION_LIST_CACHE;
    }

    @Overwrite(remap = false)
    public static List<Region> get(RegionType type) {
        Map<RegionType, List<Region>> cache = afop$getRegionListCache();
        List<Region> cached = cache.get(type);
        if (cached != null) {
            return cached;
        }

        // Copies the values in the map's iteration order, which a LinkedHashMap keeps as insertion
        // order; List.copyOf is unmodifiable, so callers cannot change the cached list.
        List<Region> resolved = List.copyOf(regions.get(type).values());
        cache.put(type, resolved);
        return resolved;
    }

    @Overwrite(remap = false)
    public static int getIndex(RegionType type, ResourceLocation name) {
        Map<ResourceLocation, Region> byName = regions.get(type);
        Map<ResourceLocation, Integer> cachedIndices = indices.get(type);

        Integer cached = cachedIndices.get(name);
        if (cached != null) {
            return cached;
        }

        // An unknown name is rejected before the scan.
        if (!byName.containsKey(name)) {
            throw new RuntimeException("Unregistered region " + name);
        }

        // The index is the name's position in key order; for keys A, B, C, a request for C counts
        // 0, 1, 2 and caches 2.
        int index = 0;
        for (ResourceLocation key : byName.keySet()) {
            if (key.equals(name)) {
                cachedIndices.put(name, index);
                return index;
            }
            index++;
        }

        throw new RuntimeException("Unregistered region " + name);
    }

    @Inject(method = "register(Lnet/minecraft/resources/ResourceLocation;Lterrablender/api/Region;)V", at = @At("TAIL"), remap = false)
    private static void afop$invalidateRegister(ResourceLocation name, Region region, CallbackInfo ci) {
        // The plain register clears only the list cache for the region's type and keeps that
        // type's cached indices.
        afop$getRegionListCache().remove(region.getType());
    }

    @Inject(method = "register(Lnet/minecraft/resources/ResourceLocation;ILterrablender/api/Region;)V", at = @At("TAIL"), remap = false)
    private static void afop$invalidateOrderedRegister(ResourceLocation name, int priority, Region region, CallbackInfo ci) {
        afop$getRegionListCache().remove(region.getType());
        // The priority form also clears every cached index of the type, so positions are counted
        // again from the current key order.
        Map<ResourceLocation, Integer> cachedIndices = indices.get(region.getType());
        if (cachedIndices != null) {
            cachedIndices.clear();
        }
    }

    @Inject(method = "remove", at = @At("TAIL"), remap = false)
    private static void afop$invalidateRemove(RegionType type, ResourceLocation name, CallbackInfo ci) {
        // Removal drops both the list and the index caches for the type, so the next get and
        // getIndex rebuild them from the current map.
        afop$getRegionListCache().remove(type);
        Map<ResourceLocation, Integer> cachedIndices = indices.get(type);
        if (cachedIndices != null) {
            cachedIndices.clear();
        }
    }
}
