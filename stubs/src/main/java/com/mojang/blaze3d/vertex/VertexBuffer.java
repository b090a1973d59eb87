// Stand-in for Minecraft: VertexBuffer, only what the mod calls.
package com.mojang.blaze3d.vertex;

public class VertexBuffer {
    public void m_231221_(com.mojang.blaze3d.vertex.BufferBuilder.RenderedBuffer a0) {  } // upload
    public void m_253207_(org.joml.Matrix4f a0, org.joml.Matrix4f a1, net.minecraft.client.renderer.ShaderInstance a2) {  } // drawWithShader
    public void m_85921_() {  } // bind
    public static void m_85931_() {  } // unbind
}
