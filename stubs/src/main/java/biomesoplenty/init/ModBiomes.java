// Stand-in for Biomes O' Plenty: ModBiomes, only what the mod calls.
package biomesoplenty.init;

public class ModBiomes {
}
