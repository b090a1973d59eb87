// Stand-in for GeckoLib: GeoBone, only what the mod calls.
package software.bernie.geckolib.cache.object;

public class GeoBone {
}
