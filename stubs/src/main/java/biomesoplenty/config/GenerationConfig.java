// Stand-in for Biomes O' Plenty: GenerationConfig, only what the mod calls.
package biomesoplenty.config;

public class GenerationConfig {
}
