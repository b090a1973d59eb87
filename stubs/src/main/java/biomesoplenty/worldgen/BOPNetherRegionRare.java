// Stand-in for Biomes O' Plenty: BOPNetherRegionRare, a TerraBlender region with a configured weight.
package biomesoplenty.worldgen;

import net.minecraft.resources.ResourceLocation;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class BOPNetherRegionRare extends Region {
    public BOPNetherRegionRare(int weight) {
        super(new ResourceLocation("biomesoplenty", "nether_rare"), RegionType.NETHER, weight);
    }
}
