// Stand-in for Minecraft: Screen, only what the mod calls.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public void m_280273_(net.minecraft.client.gui.GuiGraphics a0) {  } // renderBackground
    public static boolean m_96638_() { return false; } // hasShiftDown
}
