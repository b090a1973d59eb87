// Stand-in for Minecraft: Tesselator, only what the mod calls.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    public static com.mojang.blaze3d.vertex.Tesselator m_85913_() { return null; } // getInstance
    public void m_85914_() {  } // end
    public com.mojang.blaze3d.vertex.BufferBuilder m_85915_() { return null; } // getBuilder
}
