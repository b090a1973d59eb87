// Stand-in for GeckoLib: AnimatableManager, only what the mod calls.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
}
