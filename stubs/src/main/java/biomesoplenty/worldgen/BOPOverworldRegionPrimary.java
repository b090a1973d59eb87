// Stand-in for Biomes O' Plenty: BOPOverworldRegionPrimary, a TerraBlender region with a configured weight.
package biomesoplenty.worldgen;

import net.minecraft.resources.ResourceLocation;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class BOPOverworldRegionPrimary extends Region {
    public BOPOverworldRegionPrimary(int weight) {
        super(new ResourceLocation("biomesoplenty", "overworld_primary"), RegionType.OVERWORLD, weight);
    }
}
