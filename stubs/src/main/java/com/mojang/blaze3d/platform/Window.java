// Stand-in for Minecraft: Window, only what the mod calls.
package com.mojang.blaze3d.platform;

public class Window {
    public void m_85438_() {  } // toggleFullScreen
    public boolean m_85440_() { return false; } // isFullscreen
    public int m_85445_() { return 0; } // getGuiScaledWidth
    public int m_85446_() { return 0; } // getGuiScaledHeight
}
