// Stand-in for GeckoLib: PlayState, what a controller's state handler answers.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
