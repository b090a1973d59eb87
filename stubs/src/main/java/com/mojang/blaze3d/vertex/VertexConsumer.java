// Stand-in for Minecraft: VertexConsumer, only what the mod calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    default com.mojang.blaze3d.vertex.VertexConsumer m_252939_(org.joml.Matrix3f a0, float a1, float a2, float a3) { return null; } // normal
    default com.mojang.blaze3d.vertex.VertexConsumer m_252986_(org.joml.Matrix4f a0, float a1, float a2, float a3) { return null; } // vertex
    default com.mojang.blaze3d.vertex.VertexConsumer m_5483_(double a0, double a1, double a2) { return null; } // vertex
    default void m_5752_() {  } // endVertex
    default com.mojang.blaze3d.vertex.VertexConsumer m_6122_(int a0, int a1, int a2, int a3) { return null; } // color
    default com.mojang.blaze3d.vertex.VertexConsumer m_7421_(float a0, float a1) { return null; } // uv
    default com.mojang.blaze3d.vertex.VertexConsumer m_85950_(float a0, float a1, float a2, float a3) { return null; } // color
    default com.mojang.blaze3d.vertex.VertexConsumer m_85969_(int a0) { return null; } // uv2
    default com.mojang.blaze3d.vertex.VertexConsumer m_86008_(int a0) { return null; } // overlayCoords
}
