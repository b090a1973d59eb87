// Stand-in for Minecraft: RenderTarget, only what the mod calls.
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    public int f_83915_; // width
    public int f_83916_; // height
    public int f_83920_; // frameBufferId
    public void m_83930_() {  } // destroyBuffers
    public void m_83931_(float a0, float a1, float a2, float a3) {  } // setClearColor
    public void m_83936_(int a0) {  } // setFilterMode
    public void m_83941_(int a0, int a1, boolean a2) {  } // resize
    public void m_83947_(boolean a0) {  } // bindWrite
    public void m_83954_(boolean a0) {  } // clear
    public void m_83970_() {  } // unbindWrite
    public int m_83975_() { return 0; } // getColorTextureId
    public int m_83980_() { return 0; } // getDepthTextureId
}
