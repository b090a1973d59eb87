// Stand-in for GeckoLib: AnimationState, only what the mod calls.
package software.bernie.geckolib.core.animation;

public class AnimationState<T> {
}
