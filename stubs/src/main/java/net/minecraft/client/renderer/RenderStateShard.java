// Stand-in for Minecraft: RenderStateShard, a named setup/clear pair; the shards the mod builds its render type from.
package net.minecraft.client.renderer;

import java.util.function.Supplier;
import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Each shard runs the setup and clear runnables it is given, but several subclasses below do less
 * than Minecraft's.
 */
public abstract class RenderStateShard {
    private final String name;
    private final Runnable setupState, clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name; this.setupState = setupState; this.clearState = clearState;
    }

    public void setupRenderState() { setupState.run(); }
    public void clearRenderState() { clearState.run(); }
    public String toString() { return name; }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(Supplier<ShaderInstance> shader) { super("shader", () -> RenderSystem.setShader(shader), () -> { }); }
    }
    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setup, Runnable clear) { super("texture", setup, clear); }
    }
    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) { super(name, setup, clear); }
    }
    public static class DepthTestStateShard extends RenderStateShard {
        /**
         * Both the name and the function are ignored and the runnables are empty, while
         * Minecraft's sets the GL depth function.
         */
        public DepthTestStateShard(String name, int function) { super("depth_test", () -> { }, () -> { }); }
    }
    public static class WriteMaskStateShard extends RenderStateShard {
        /**
         * The color flag is ignored, while Minecraft's also sets the color write mask.
         */
        public WriteMaskStateShard(boolean color, boolean depth) { super("write_mask_state", () -> RenderSystem.depthMask(depth), () -> RenderSystem.depthMask(true)); }
    }
    public static class CullStateShard extends RenderStateShard {
        public CullStateShard(boolean cull) { super("cull", () -> { if (!cull) RenderSystem.disableCull(); }, RenderSystem::enableCull); }
    }
    public static class LightmapStateShard extends RenderStateShard {
        /**
         * Does nothing, while Minecraft's turns the lightmap on or off.
         */
        public LightmapStateShard(boolean lightmap) { super("lightmap", () -> { }, () -> { }); }
    }
    public static class OverlayStateShard extends RenderStateShard {
        public OverlayStateShard(boolean overlay) { super("overlay", () -> { }, () -> { }); }
    }
}
