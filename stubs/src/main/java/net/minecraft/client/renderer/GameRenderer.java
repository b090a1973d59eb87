// Stand-in for Minecraft: GameRenderer, only what the mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    public void m_109086_() {  } // shutdownEffect
    public void m_109128_(net.minecraft.resources.ResourceLocation a0) {  } // loadEffect
    public net.minecraft.client.renderer.PostChain m_109149_() { return null; } // currentEffect
    public net.minecraft.client.renderer.ShaderInstance m_172811_() { return null; } // getPositionColorShader
}
