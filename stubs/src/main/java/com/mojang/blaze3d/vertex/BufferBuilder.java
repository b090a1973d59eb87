// Stand-in for Minecraft: BufferBuilder, only what the mod calls.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public void m_166779_(com.mojang.blaze3d.vertex.VertexFormat.Mode a0, com.mojang.blaze3d.vertex.VertexFormat a1) {  } // begin
    public com.mojang.blaze3d.vertex.BufferBuilder.RenderedBuffer m_231175_() { return null; } // end
    public static class RenderedBuffer {
    }
}
