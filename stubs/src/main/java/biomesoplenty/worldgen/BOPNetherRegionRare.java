// Stand-in for Biomes O' Plenty: BOPNetherRegionRare, only what the mod calls.
package biomesoplenty.worldgen;

public class BOPNetherRegionRare {
}
