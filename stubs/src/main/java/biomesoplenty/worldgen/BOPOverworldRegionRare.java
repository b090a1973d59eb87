// Stand-in for Biomes O' Plenty: BOPOverworldRegionRare, only what the mod calls.
package biomesoplenty.worldgen;

public class BOPOverworldRegionRare {
}
