// Stand-in for Biomes O' Plenty: ModConfig, holding the generation config.
package biomesoplenty.init;

import biomesoplenty.config.GenerationConfig;

public class ModConfig {
    public static GenerationConfig generation = new GenerationConfig();
}
