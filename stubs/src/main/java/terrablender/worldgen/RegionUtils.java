// Stand-in for TerraBlender: RegionUtils (target of the mod's mixin; no members are called).
package terrablender.worldgen;

public class RegionUtils {
}
