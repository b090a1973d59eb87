// Stand-in for Minecraft: Window, a size and GUI scale; no GLFW window. keysDown holds the keys the host presses.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    public final Set<Integer> keysDown = new HashSet<>();
    private final int width, height, guiScale;
    private boolean fullscreen;

    public Window(int width, int height, int guiScale) { this.width = width; this.height = height; this.guiScale = guiScale; }

    public void m_85438_() { fullscreen = !fullscreen; } // toggleFullScreen
    public boolean m_85440_() { return fullscreen; } // isFullscreen
    public int m_85445_() { return (width + guiScale - 1) / guiScale; } // getGuiScaledWidth
    public int m_85446_() { return (height + guiScale - 1) / guiScale; } // getGuiScaledHeight
}
