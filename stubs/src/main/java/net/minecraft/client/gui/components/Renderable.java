// Stand-in for Minecraft: Renderable, only what the mod calls.
package net.minecraft.client.gui.components;

public interface Renderable {
    default void m_88315_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3) {  } // render
}
