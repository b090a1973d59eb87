// Stand-in for TerraBlender: RegionType, the dimension a region belongs to.
package terrablender.api;

public enum RegionType {
    OVERWORLD,
    NETHER
}
