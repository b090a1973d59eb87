// Stand-in for Minecraft: VertexSorting, the orthographic sort the mod passes with its projections.
package com.mojang.blaze3d.vertex;

public class VertexSorting {
    /**
     * Sorts nothing here; Minecraft's sorts vertices by depth.
     */
    public static final VertexSorting f_276633_ = new VertexSorting(); // ORTHOGRAPHIC_Z
}
