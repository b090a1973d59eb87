// Stand-in for GeckoLib: GeoEntityRenderer, only what the mod calls.
package software.bernie.geckolib.renderer;

public abstract class GeoEntityRenderer<T extends net.minecraft.world.entity.Entity & software.bernie.geckolib.animatable.GeoEntity> extends net.minecraft.client.renderer.entity.EntityRenderer<T> implements GeoRenderer<T> {
}
