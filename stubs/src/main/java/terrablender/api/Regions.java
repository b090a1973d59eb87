// Stand-in for TerraBlender: Regions, only what the mod calls.
package terrablender.api;

public class Regions {
}
