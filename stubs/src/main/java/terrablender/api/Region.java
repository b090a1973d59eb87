// Stand-in for TerraBlender: Region, only what the mod calls.
package terrablender.api;

public abstract class Region {
}
