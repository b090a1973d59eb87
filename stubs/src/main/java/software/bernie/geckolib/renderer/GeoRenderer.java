// Stand-in for GeckoLib: GeoRenderer, only what the mod calls.
package software.bernie.geckolib.renderer;

public interface GeoRenderer<T> {
}
