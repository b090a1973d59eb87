// Stand-in for Minecraft: Screen, a titled screen sized to the GUI-scaled window; Shift is read from the window's pressed keys.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable {
    protected final Component title;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    /** Host: the screen is opened at this size. */
    public void init(Minecraft minecraft, int width, int height) { this.font = minecraft.f_91062_; this.width = width; this.height = height; init(); }
    protected void init() { }
    /**
     * Draws nothing; Minecraft's screen renders its added widgets here.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { } // render
    public void m_280273_(GuiGraphics graphics) { graphics.m_280024_(0, 0, width, height, 0xC0101010, 0xD0101010); } // renderBackground
    public static boolean m_96638_() { // hasShiftDown
        var keys = Minecraft.m_91087_().m_91268_().keysDown;
        return keys.contains(GLFW.GLFW_KEY_LEFT_SHIFT) || keys.contains(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
