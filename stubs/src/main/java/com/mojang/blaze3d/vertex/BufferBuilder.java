// Stand-in for Minecraft: BufferBuilder, counts the vertices ended between begin and end.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private VertexFormat format;
    private int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; this.format = format; vertices = 0; } // begin
    public RenderedBuffer m_231175_() { RenderedBuffer b = new RenderedBuffer(mode, format, vertices); vertices = 0; return b; } // end
    /**
     * Position, colour and uv calls store nothing here; Minecraft's BufferBuilder writes them into
     * its vertex data.
     */
    public BufferBuilder m_5483_(double x, double y, double z) { return this; } // vertex
    public BufferBuilder m_6122_(int r, int g, int b, int a) { return this; } // color
    public BufferBuilder m_7421_(float u, float v) { return this; } // uv
    public void m_5752_() { vertices++; } // endVertex

    public static class RenderedBuffer {
        public final VertexFormat.Mode mode;
        public final VertexFormat format;
        public final int vertexCount;
        RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, int vertexCount) { this.mode = mode; this.format = format; this.vertexCount = vertexCount; }
        public String toString() { return vertexCount + " vertices (" + mode + ", " + format + ")"; }
    }
}
