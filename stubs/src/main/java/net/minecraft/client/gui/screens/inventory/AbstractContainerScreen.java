// Stand-in for Minecraft: AbstractContainerScreen, only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
    public int f_97726_; // imageWidth
    public int f_97727_; // imageHeight
    public int f_97735_; // leftPos
    public int f_97736_; // topPos
    public void m_280003_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2) {  } // renderLabels
    public void m_280072_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2) {  } // renderTooltip
    public void m_7286_(net.minecraft.client.gui.GuiGraphics a0, float a1, int a2, int a3) {  } // renderBg
}
