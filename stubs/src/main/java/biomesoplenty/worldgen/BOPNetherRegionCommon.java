// Stand-in for Biomes O' Plenty: BOPNetherRegionCommon, only what the mod calls.
package biomesoplenty.worldgen;

public class BOPNetherRegionCommon {
}
