// Stand-in for Biomes O' Plenty: ModBiomes (target of the mod's mixin; no members are called).
package biomesoplenty.init;

public class ModBiomes {
}
