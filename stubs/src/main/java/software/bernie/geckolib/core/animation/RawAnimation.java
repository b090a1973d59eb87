// Stand-in for GeckoLib: RawAnimation, only what the mod calls.
package software.bernie.geckolib.core.animation;

public class RawAnimation {
}
