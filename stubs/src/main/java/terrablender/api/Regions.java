// Stand-in for TerraBlender: Regions, the registered regions per type in insertion order.
package terrablender.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Regions {
    private static final Map<RegionType, LinkedHashMap<ResourceLocation, Region>> regions = new EnumMap<>(RegionType.class);

    public static void register(Region region) {
        regions.computeIfAbsent(region.getType(), t -> new LinkedHashMap<>()).put(region.getName(), region);
    }

    public static List<Region> get(RegionType type) {
        return List.copyOf(regions.getOrDefault(type, new LinkedHashMap<>()).values());
    }
}
