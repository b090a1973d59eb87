// Stand-in for Minecraft: RenderStateShard, only what the mod calls.
package net.minecraft.client.renderer;

public class RenderStateShard {
    public static class CullStateShard {
    }
    public static class DepthTestStateShard {
    }
    public static class EmptyTextureStateShard {
    }
    public static class LightmapStateShard {
    }
    public static class OverlayStateShard {
    }
    public static class ShaderStateShard {
    }
    public static class TransparencyStateShard {
    }
    public static class WriteMaskStateShard {
    }
}
