// Stand-in for GeckoLib: AnimationController, only what the mod calls.
package software.bernie.geckolib.core.animation;

public class AnimationController<T> {
}
