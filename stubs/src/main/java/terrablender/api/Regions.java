// Stand-in for TerraBlender: Regions, where regions are registered; no world is generated here, so each registration is printed.
package terrablender.api;

public class Regions {
    public static void register(Region region) {
        System.out.println("[host] terrablender region " + region.getName() + " (" + region.getType() + ", weight " + region.getWeight() + ")");
    }
}
