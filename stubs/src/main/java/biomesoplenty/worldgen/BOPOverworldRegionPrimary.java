// Stand-in for Biomes O' Plenty: BOPOverworldRegionPrimary, only what the mod calls.
package biomesoplenty.worldgen;

public class BOPOverworldRegionPrimary {
}
