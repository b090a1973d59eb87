// Stand-in for GeckoLib: BakedGeoModel, only what the mod calls.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
