// Stand-in for Minecraft: GlStateManager, no GL: framebuffer blits and texture calls do nothing, ids are counted.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    private static int lastId;

    public static int _genTexture() { return ++lastId; }
    public static void _bindTexture(int id) { }
    public static void _texParameter(int target, int name, int value) { }
    public static void _glBindFramebuffer(int target, int id) { }
    public static void _glBlitFrameBuffer(int sx0, int sy0, int sx1, int sy1, int dx0, int dy0, int dx1, int dy1, int mask, int filter) { }

    public enum SourceFactor { SRC_ALPHA }
    public enum DestFactor { ONE }
}
