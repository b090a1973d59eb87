// Stand-in for GeckoLib: PlayState, only what the mod calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    ;
}
