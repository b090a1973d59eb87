// Stand-in for GeckoLib: GeoRenderLayer, only what the mod calls.
package software.bernie.geckolib.renderer.layer;

public abstract class GeoRenderLayer<T> {
}
