/*
 * Draws a gray vignette along all four screen edges that fades in and then out over 0.7 seconds of
 * wall-clock time after activate(). Each edge is one quad whose alpha is full at the screen edge
 * and zero on its inner side, and all four are drawn in a single QUADS batch. The only state is a
 * static start time, where -1 means idle; render clears it once the duration has passed.
 */
package com.veltatec.origin.client.grayedge;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public final class GrayEdgeOverlay {

    /**
     * Measured in seconds and compared against elapsed milliseconds divided by 1000.
     */
    public static final float DURATION = 0.7f;

    /**
     * Uses wall-clock time rather than world ticks, so the effect neither needs a level nor
     * depends on the tick count advancing.
     */
    private static long startMillis = -1L;

    private GrayEdgeOverlay() {
    }

    public static void activate() {
        startMillis = System.currentTimeMillis();
    }

    public static void render(GuiGraphics graphics, float partialTicks, int screenWidth, int screenHeight) {
        if (startMillis < 0) {
            return;
        }

        float t = (System.currentTimeMillis() - startMillis) / 1000f;
        if (t >= DURATION) {
            startMillis = -1L;
            return;
        }

        // 前半段淡入，后半段淡出
        float peak = DURATION * 0.5f;
        // A triangle envelope peaking at 0.35 s: at t = 0.175 alpha is 0.5, at 0.35 it is 1, and
        // at 0.525 it is back to 0.5.
        float alpha = t < peak ? t / peak : 1f - (t - peak) / peak;
        alpha = Mth.m_14036_(alpha, 0f, 1f);
        // Caps the peak opacity at 0.72 instead of fully opaque.
        alpha *= 0.72f;

        // Bands cover a fifth of the height and a sixth of the width, with minimums of 72 and 64
        // pixels. On a 480x270 screen that gives bandY = max(72, 54) = 72 and bandX = max(64, 80)
        // = 80.
        int bandY = Math.max(72, screenHeight / 5);
        int bandX = Math.max(64, screenWidth / 6);
        int gray = 0x9A9A9A;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // The top and bottom bands overlap the side bands at the corners, so those regions are
        // blended twice.
        addVignetteBand(buffer, matrix, 0, 0, screenWidth, bandY, gray, alpha, true);
        addVignetteBand(buffer, matrix, 0, screenHeight - bandY, screenWidth, screenHeight, gray, alpha, false);
        addVignetteSide(buffer, matrix, 0, 0, bandX, screenHeight, gray, alpha, true);
        addVignetteSide(buffer, matrix, screenWidth - bandX, 0, screenWidth, screenHeight, gray, alpha, false);

        tesselator.m_85914_();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    private static void addVignetteBand(BufferBuilder buffer, Matrix4f matrix,
                                        int x0, int y0, int x1, int y1, int rgb, float alpha, boolean fadeDown) {
        // Unpacks 0xRRGGBB into 0..1 floats; 0x9A in each channel gives 154 / 255, or about 0.604.
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        // fadeDown puts full alpha at y0 and zero at y1, so the top band is opaque at the screen
        // top. The bottom band passes false, which moves its opaque edge to y1, the screen bottom.
        float a0 = fadeDown ? alpha : 0f;
        float a1 = fadeDown ? 0f : alpha;
        buffer.m_252986_(matrix, x0, y1, 0f).m_85950_(r, g, b, a1).m_5752_();
        buffer.m_252986_(matrix, x1, y1, 0f).m_85950_(r, g, b, a1).m_5752_();
        buffer.m_252986_(matrix, x1, y0, 0f).m_85950_(r, g, b, a0).m_5752_();
        buffer.m_252986_(matrix, x0, y0, 0f).m_85950_(r, g, b, a0).m_5752_();
    }

    private static void addVignetteSide(BufferBuilder buffer, Matrix4f matrix,
                                        int x0, int y0, int x1, int y1, int rgb, float alpha, boolean fadeRight) {
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        // fadeRight puts full alpha at x0, making the left band opaque at the left edge. The right
        // band passes false, so its opaque edge is at x1, the right screen edge.
        float aL = fadeRight ? alpha : 0f;
        float aR = fadeRight ? 0f : alpha;
        buffer.m_252986_(matrix, x0, y1, 0f).m_85950_(r, g, b, aL).m_5752_();
        buffer.m_252986_(matrix, x1, y1, 0f).m_85950_(r, g, b, aR).m_5752_();
        buffer.m_252986_(matrix, x1, y0, 0f).m_85950_(r, g, b, aR).m_5752_();
        buffer.m_252986_(matrix, x0, y0, 0f).m_85950_(r, g, b, aL).m_5752_();
    }
}
