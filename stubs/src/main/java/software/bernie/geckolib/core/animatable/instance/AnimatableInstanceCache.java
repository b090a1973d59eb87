// Stand-in for GeckoLib: AnimatableInstanceCache, only what the mod calls.
package software.bernie.geckolib.core.animatable.instance;

public class AnimatableInstanceCache {
}
