// Stand-in for Minecraft: Tesselator, one shared BufferBuilder drawn on end.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; } // getInstance
    public void m_85914_() { BufferUploader.m_231202_(builder.m_231175_()); } // end
    public BufferBuilder m_85915_() { return builder; } // getBuilder
}
