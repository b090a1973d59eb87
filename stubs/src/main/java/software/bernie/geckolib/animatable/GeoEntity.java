// Stand-in for GeckoLib: GeoEntity, an entity animated by GeckoLib controllers.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
}
