// Stand-in for Minecraft: BufferUploader, records each immediate draw with the current shader.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) { // drawWithShader
        // Only records the draw; Minecraft uploads the buffer and draws it on the GPU.
        if (buffer.vertexCount > 0) RenderSystem.record("draw " + RenderSystem.getShader() + ": " + buffer);
    }
}
