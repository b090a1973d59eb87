// Stand-in for TerraBlender: RegionType, only what the mod calls.
package terrablender.api;

public enum RegionType {
    ;
}
