// Stand-in for Biomes O' Plenty: GenerationConfig, the region weights.
package biomesoplenty.config;

public class GenerationConfig {
    public int bopPrimaryOverworldRegionWeight = 10;
    public int bopSecondaryOverworldRegionWeight = 8;
    public int bopOverworldRareRegionWeight = 2;
    public int bopNetherRegionWeight = 10;
    public int bopNetherRareRegionWeight = 2;
}
