// Stand-in for Minecraft: VertexSorting, only what the mod calls.
package com.mojang.blaze3d.vertex;

public class VertexSorting {
    public static com.mojang.blaze3d.vertex.VertexSorting f_276633_; // ORTHOGRAPHIC_Z
}
