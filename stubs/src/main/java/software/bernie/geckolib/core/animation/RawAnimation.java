// Stand-in for GeckoLib: RawAnimation, the stages (animation name and loop mode) to play in order.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    public enum Loop { PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME }

    /**
     * GeckoLib's stage also carries wait ticks for thenWait; stages here have only a name and a
     * loop mode.
     */
    public record Stage(String animationName, Loop loop) {}

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String name) {
        this.stages.add(new Stage(name, Loop.PLAY_ONCE));
        return this;
    }

    public RawAnimation thenLoop(String name) {
        this.stages.add(new Stage(name, Loop.LOOP));
        return this;
    }

    public RawAnimation thenPlayAndHold(String name) {
        this.stages.add(new Stage(name, Loop.HOLD_ON_LAST_FRAME));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return this.stages;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation r && r.stages.equals(this.stages);
    }

    @Override
    public int hashCode() {
        return this.stages.hashCode();
    }
}
