// Stand-in for Biomes O' Plenty: BOPOverworldRegionSecondary, only what the mod calls.
package biomesoplenty.worldgen;

public class BOPOverworldRegionSecondary {
}
