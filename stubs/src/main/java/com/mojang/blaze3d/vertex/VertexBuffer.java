// Stand-in for Minecraft: VertexBuffer, keeps the uploaded buffer and records each draw of it.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class VertexBuffer implements AutoCloseable {
    private BufferBuilder.RenderedBuffer uploaded;

    public VertexBuffer(Usage usage) { }

    public void m_231221_(BufferBuilder.RenderedBuffer buffer) { uploaded = buffer; } // upload
    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) { // drawWithShader
        if (uploaded != null) RenderSystem.record("draw " + shader + ": " + uploaded + " from a vertex buffer");
    }
    /**
     * Binds nothing here; Minecraft binds the buffer's GL vertex array.
     */
    public void m_85921_() { } // bind
    public static void m_85931_() { } // unbind
    public void close() { uploaded = null; }

    public enum Usage { STATIC }
}
