// Stand-in for GeckoLib: GeoItemRenderer, only what the mod calls.
package software.bernie.geckolib.renderer;

public class GeoItemRenderer<T> implements GeoRenderer<T> {
}
