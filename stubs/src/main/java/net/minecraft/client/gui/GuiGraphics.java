// Stand-in for Minecraft: GuiGraphics, only what the mod calls.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void m_280024_(int a0, int a1, int a2, int a3, int a4, int a5) {  } // fillGradient
    public int m_280056_(net.minecraft.client.gui.Font a0, java.lang.String a1, int a2, int a3, int a4, boolean a5) { return 0; } // drawString
    public void m_280137_(net.minecraft.client.gui.Font a0, java.lang.String a1, int a2, int a3, int a4) {  } // drawCenteredString
    public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) {  } // blit
    public com.mojang.blaze3d.vertex.PoseStack m_280168_() { return null; } // pose
    public void m_280262_() {  } // flush
    public void m_280509_(int a0, int a1, int a2, int a3, int a4) {  } // fill
    public void m_280653_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.Component a1, int a2, int a3, int a4) {  } // drawCenteredString
}
