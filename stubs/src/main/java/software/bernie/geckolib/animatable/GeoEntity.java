// Stand-in for GeckoLib: GeoEntity, only what the mod calls.
package software.bernie.geckolib.animatable;

public interface GeoEntity {
}
