// Stand-in for GeckoLib: GeoModel, only what the mod calls.
package software.bernie.geckolib.model;

public abstract class GeoModel<T> {
}
