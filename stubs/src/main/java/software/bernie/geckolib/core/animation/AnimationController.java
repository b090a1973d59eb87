// Stand-in for GeckoLib: AnimationController, runs its state handler each frame and tracks which stage of its RawAnimation plays.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T> {
    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private GeoModel<T> model;
    private RawAnimation current;
    private double startTicks;
    private double nowTicks;
    private boolean reset;

    /**
     * transitionTicks is ignored, so a new animation starts at once, where GeckoLib blends over
     * that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return this.name;
    }

    public void forceAnimationReset() {
        this.reset = true;
    }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || (!this.reset && animation.equals(this.current))) return;
        for (RawAnimation.Stage s : animation.getAnimationStages()) this.model.getAnimationTicks(this.animatable, s.animationName());
        this.current = animation;
        this.startTicks = this.nowTicks;
        this.reset = false;
    }

    // One frame: asks the handler, then picks the stage playing at this time; null when stopped or finished.
    public String process(GeoModel<T> model, AnimationState<T> state) {
        this.model = model;
        this.nowTicks = state.animTicks;
        state.controller = this;
        if (this.handler.handle(state) == PlayState.STOP) this.current = null;
        if (this.current == null) return null;
        // Only the stage name is worked out, with no keyframes or bone transforms; stages of 20
        // and 40 ticks played once give the second at t = 30 and null at t = 65.
        double t = this.nowTicks - this.startTicks;
        for (RawAnimation.Stage s : this.current.getAnimationStages()) {
            double len = model.getAnimationTicks(this.animatable, s.animationName());
            if (s.loop() != RawAnimation.Loop.PLAY_ONCE || t < len) return s.animationName();
            t -= len;
        }
        return null;
    }
}
