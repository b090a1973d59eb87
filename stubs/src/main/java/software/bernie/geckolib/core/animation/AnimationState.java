// Stand-in for GeckoLib: AnimationState, what a controller's state handler sees this frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T> {
    final double animTicks;
    private final boolean moving;
    AnimationController<T> controller;

    /**
     * Unlike GeckoLib, there is no animatable, limb swing or partial tick here; only ticks and
     * moving.
     */
    public AnimationState(double animTicks, boolean moving) {
        this.animTicks = animTicks;
        this.moving = moving;
    }

    public boolean isMoving() {
        return this.moving;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public void setAnimation(RawAnimation animation) {
        this.controller.setAnimation(animation);
    }

    public PlayState setAndContinue(RawAnimation animation) {
        setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
