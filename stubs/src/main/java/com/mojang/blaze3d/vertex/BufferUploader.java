// Stand-in for Minecraft: BufferUploader, only what the mod calls.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void m_231202_(com.mojang.blaze3d.vertex.BufferBuilder.RenderedBuffer a0) {  } // drawWithShader
}
