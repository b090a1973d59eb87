// Stand-in for Minecraft: VertexFormat, known by name only.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    /**
     * A name only; Minecraft's formats list their vertex elements.
     */
    public VertexFormat(String name) { this.name = name; }
    public String toString() { return name; }

    public enum Mode { TRIANGLES, QUADS }
}
