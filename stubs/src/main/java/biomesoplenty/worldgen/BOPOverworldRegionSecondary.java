// Stand-in for Biomes O' Plenty: BOPOverworldRegionSecondary, a TerraBlender region with a configured weight.
package biomesoplenty.worldgen;

import net.minecraft.resources.ResourceLocation;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class BOPOverworldRegionSecondary extends Region {
    public BOPOverworldRegionSecondary(int weight) {
        super(new ResourceLocation("biomesoplenty", "overworld_secondary"), RegionType.OVERWORLD, weight);
    }
}
