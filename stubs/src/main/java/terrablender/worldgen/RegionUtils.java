// Stand-in for TerraBlender: RegionUtils, only what the mod calls.
package terrablender.worldgen;

public class RegionUtils {
}
