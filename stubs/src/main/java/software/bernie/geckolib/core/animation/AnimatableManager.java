// Stand-in for GeckoLib: AnimatableManager, the controllers of one animatable by name.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only controllers; GeckoLib's manager also keeps bone snapshots, extra data and tick state.
 */
public class AnimatableManager {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public Map<String, AnimationController<?>> getControllers() {
        return this.controllers;
    }

    public static class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers;

        public ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
            this.controllers = controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) this.controllers.put(c.getName(), c);
            return this;
        }
    }
}
