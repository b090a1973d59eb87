// Stand-in for Minecraft: VertexConsumer; positions go through the given matrix, other attributes are not kept.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z); // vertex
    VertexConsumer m_6122_(int r, int g, int b, int a); // color
    VertexConsumer m_7421_(float u, float v); // uv
    void m_5752_(); // endVertex

    default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { // vertex
        Vector4f v = m.transform(new Vector4f(x, y, z, 1));
        return m_5483_(v.x, v.y, v.z);
    }
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)); } // color
    /**
     * Normal, light and overlay are dropped here; Minecraft writes them.
     */
    default VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) { return this; } // normal
    default VertexConsumer m_85969_(int light) { return this; } // uv2
    default VertexConsumer m_86008_(int overlay) { return this; } // overlayCoords
}
