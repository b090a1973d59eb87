// Stand-in for Biomes O' Plenty: BOPNetherRegionCommon, a TerraBlender region with a configured weight.
package biomesoplenty.worldgen;

import net.minecraft.resources.ResourceLocation;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class BOPNetherRegionCommon extends Region {
    public BOPNetherRegionCommon(int weight) {
        super(new ResourceLocation("biomesoplenty", "nether_common"), RegionType.NETHER, weight);
    }
}
