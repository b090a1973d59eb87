/*
 * Draws a full-screen black quad as a GUI overlay. Its alpha falls linearly from 1 to 0 over five
 * world ticks after activate() is called. The only state is a start tick, where -1 means idle, and
 * render clears it once the fade completes.
 */
package com.veltatec.origin.client.grayedge;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * 全屏黑色淡出：
 * 立即开始、在 {@link #DURATION_TICKS} 内平滑透明。
 */
@OnlyIn(Dist.CLIENT)
public final class BlackFadeOverlay {

    public static final int DURATION_TICKS = 5;

    /**
     * Set to -1 when no fade is running. activate overwrites it, so calling activate mid-fade
     * restarts from full black.
     */
    private static long startTick = -1L;

    private BlackFadeOverlay() {
    }

    public static void activate() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            // Without a level nothing is recorded, so activate has no effect outside a world.
            return;
        }
        startTick = mc.f_91073_.m_46467_();
    }

    public static void render(GuiGraphics graphics, float partialTicks, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (startTick < 0 || mc.f_91073_ == null) {
            return;
        }

        // Progress adds partialTicks so the fade is smooth between ticks; for example, 2 ticks
        // elapsed plus 0.5 partial gives t = 2.5 / 5 = 0.5 and alpha 0.5.
        float t = ((mc.f_91073_.m_46467_() - startTick) + partialTicks) / DURATION_TICKS;
        if (t >= 1f) {
            // Resetting on finish makes later frames return at the first check.
            startTick = -1L;
            return;
        }

        float alpha = Mth.m_14036_(1f - t, 0f, 1f);
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        // Colour comes only from per-vertex values, so the shader colour is set to white before
        // and after the draw.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // The corners go in the order bottom-left, bottom-right, top-right, top-left, all black
        // with the same alpha.
        buffer.m_252986_(matrix, 0f, screenHeight, 0f).m_85950_(0f, 0f, 0f, alpha).m_5752_();
        buffer.m_252986_(matrix, screenWidth, screenHeight, 0f).m_85950_(0f, 0f, 0f, alpha).m_5752_();
        buffer.m_252986_(matrix, screenWidth, 0f, 0f).m_85950_(0f, 0f, 0f, alpha).m_5752_();
        buffer.m_252986_(matrix, 0f, 0f, 0f).m_85950_(0f, 0f, 0f, alpha).m_5752_();

        tesselator.m_85914_();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
