// Stand-in for Minecraft: RenderTarget, a sized frame buffer with counted ids; no GL memory behind it.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.GlStateManager;

public abstract class RenderTarget {
    public int f_83915_; // width
    public int f_83916_; // height
    public int f_83920_ = -1; // frameBufferId
    private int colorTextureId = -1, depthTextureId = -1;
    private final boolean useDepth;

    public RenderTarget(boolean useDepth) { this.useDepth = useDepth; }

    public void m_83930_() { f_83920_ = colorTextureId = depthTextureId = -1; } // destroyBuffers
    /**
     * Ignores the colour, unlike the game, which stores it for clear.
     */
    public void m_83931_(float r, float g, float b, float a) { } // setClearColor
    public void m_83936_(int filter) { } // setFilterMode
    public void m_83941_(int width, int height, boolean onOsx) { // resize
        m_83930_();
        f_83915_ = width; f_83916_ = height;
        f_83920_ = GlStateManager._genTexture();
        colorTextureId = GlStateManager._genTexture();
        if (useDepth) depthTextureId = GlStateManager._genTexture();
    }
    public void m_83947_(boolean setViewport) { } // bindWrite
    public void m_83954_(boolean onOsx) { } // clear
    public void m_83970_() { } // unbindWrite
    public int m_83975_() { return colorTextureId; } // getColorTextureId
    public int m_83980_() { return depthTextureId; } // getDepthTextureId
}
