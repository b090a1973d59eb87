// Stand-in for Minecraft: GlConst, the OpenGL constants the mod names (values from LWJGL).
package com.mojang.blaze3d.platform;

import org.lwjgl.opengl.GL30;

public class GlConst {
    public static final int GL_NEAREST = GL30.GL_NEAREST;
    public static final int GL_LINEAR = GL30.GL_LINEAR;
    public static final int GL_TEXTURE_2D = GL30.GL_TEXTURE_2D;
    public static final int GL_TEXTURE_MIN_FILTER = GL30.GL_TEXTURE_MIN_FILTER;
    public static final int GL_TEXTURE_MAG_FILTER = GL30.GL_TEXTURE_MAG_FILTER;
    public static final int GL_FRAMEBUFFER = GL30.GL_FRAMEBUFFER;
    public static final int GL_READ_FRAMEBUFFER = GL30.GL_READ_FRAMEBUFFER;
    public static final int GL_DRAW_FRAMEBUFFER = GL30.GL_DRAW_FRAMEBUFFER;
    public static final int GL_COLOR_BUFFER_BIT = GL30.GL_COLOR_BUFFER_BIT;
    public static final int GL_DEPTH_BUFFER_BIT = GL30.GL_DEPTH_BUFFER_BIT;
}
