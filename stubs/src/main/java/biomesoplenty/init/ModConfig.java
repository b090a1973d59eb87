// Stand-in for Biomes O' Plenty: ModConfig, only what the mod calls.
package biomesoplenty.init;

public class ModConfig {
}
