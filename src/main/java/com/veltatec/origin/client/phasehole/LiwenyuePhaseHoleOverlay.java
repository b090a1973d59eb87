/*
 * Plays a timed full-screen effect that freezes the current frame and draws it through the
 * phase-hole shader, then holds black and fades back to the game. activate records the start tick
 * and plays a sound, and render runs every frame from the GUI overlay and derives the elapsed
 * seconds from the world's game time. On the first frame of each run, render copies the main
 * framebuffer into frozenFrame. Up to BLACK_HOLD_END it draws that frozen image with growing
 * Progress and Blackness, and then it fades a black quad out until EFFECT_DURATION. Every method
 * shares the static fields, and reset or an expired clock ends a run.
 */
package com.veltatec.origin.client.phasehole;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.veltatec.origin.core.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public final class LiwenyuePhaseHoleOverlay {

    /**
     * Timeline in seconds: frozen image for 0 to 0.5, hole grows from 0.5 to 4.5, full black until
     * 6.0, then fades out by 7.5.
     */
    public static final float EFFECT_DURATION = 7.5F;

    public static final float FREEZE_END = 0.5F;

    public static final float GROW_END = 4.5F;

    public static final float BLACK_HOLD_END = 6.0F;

    @Nullable
    private static RenderTarget frozenFrame;

    /**
     * A negative value means no effect is running, and render checks it before doing any work.
     */
    private static long startTick = -1L;

    /**
     * Set once the frozen frame is taken, so each run captures a single frame rather than one per
     * frame.
     */
    private static boolean captured = false;

    private static boolean holeSoundPlayed = false;

    private LiwenyuePhaseHoleOverlay() {
    }

    public static void activate() {
        Minecraft mc = Minecraft.m_91087_();
        // Without a loaded world there is no game time to start from, so the call does nothing.
        if (mc.f_91073_ == null) {
            return;
        }
        startTick = mc.f_91073_.m_46467_();
        captured = false;
        holeSoundPlayed = false;
        playHoleSound(mc);
    }

    public static void reset() {
        startTick = -1L;
        captured = false;
        holeSoundPlayed = false;
    }

    public static void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        ShaderInstance shader = LiwenyuePhaseHoleShader.getShader();
        if (shader == null || mc.f_91073_ == null || startTick < 0L) {
            return;
        }

        // Game ticks plus the partial tick, divided by 20 ticks per second; for example, 50.5
        // ticks after the start gives 2.525 seconds.
        float time = (mc.f_91073_.m_46467_() - startTick + partialTick) / 20.0F;
        // A time at or past the end, or below zero when the game time is lower than the start,
        // ends the run.
        if (time < 0.0F || time >= EFFECT_DURATION) {
            reset();
            return;
        }

        if (!captured) {
            captureFrame(mc, shader);
            captured = true;
        }

        // Blending stays on so the black fade quad can be partly transparent over the world.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        if (time < BLACK_HOLD_END) {
            if (frozenFrame == null) {
                return;
            }
            float progress;
            float blackness;
            // During the freeze the frame is shown unchanged, with both shader inputs at zero.
            if (time < FREEZE_END) {
                progress = 0.0F;
                blackness = 0.0F;
            } else {
                // Example: at 2.5 s progress is 2.0 / 4.0 = 0.5, which is below 0.82, so blackness
                // stays 0; at 4.3 s progress is 0.95 and blackness is about 0.81.
                progress = clamp((time - FREEZE_END) / (GROW_END - FREEZE_END), 0.0F, 1.0F);
                blackness = smoothstep(0.82F, 1.0F, progress);
                // Forces both values to full between GROW_END and BLACK_HOLD_END, so the screen
                // holds fully black.
                if (time >= GROW_END) {
                    progress = 1.0F;
                    blackness = 1.0F;
                }
            }
            drawHole(shader, screenWidth, screenHeight, progress, time, blackness);
        } else {
            // Example: at 6.75 s the smoothstep gives 0.5, so the black quad is drawn at half
            // alpha.
            float fadeOut = smoothstep(BLACK_HOLD_END, EFFECT_DURATION, time);
            drawBlack(screenWidth, screenHeight, 1.0F - fadeOut);
        }

        // Resets the shader colour so that later GUI drawing is not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void drawHole(ShaderInstance shader, int w, int h, float progress, float time, float blackness) {
        RenderSystem.setShader(() -> shader);
        // Samples the frozen copy rather than the live framebuffer, so the world stays still
        // behind the hole.
        shader.m_173350_("DiffuseSampler", frozenFrame);
        setUniform(shader, "CopyMode", 0.0F);
        setUniform(shader, "Progress", progress);
        // The shader clock starts at zero when growth begins, not when the effect starts.
        setUniform(shader, "Time", Math.max(0.0F, time - FREEZE_END));
        setUniform(shader, "Blackness", blackness);
        setUniform(shader, "ScreenSize", w, h);
        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // The bottom-left corner gets texture v = 0 because framebuffer textures are stored
        // bottom-up, which keeps the image upright.
        b.m_5483_(0.0, h, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F).m_5752_();
        b.m_5483_(w, h, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 0.0F).m_5752_();
        b.m_5483_(w, 0.0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        b.m_5483_(0.0, 0.0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 1.0F).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());
    }

    private static void drawBlack(int w, int h, float alpha) {
        // Below this cutoff the alpha rounds to 0, so no quad is drawn.
        if (alpha <= 0.001F) {
            return;
        }
        // For example, an alpha of 0.5 becomes 127 after truncation.
        int a = (int) (alpha * 255.0F);
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        b.m_5483_(0.0, h, 0.0).m_6122_(0, 0, 0, a).m_5752_();
        b.m_5483_(w, h, 0.0).m_6122_(0, 0, 0, a).m_5752_();
        b.m_5483_(w, 0.0, 0.0).m_6122_(0, 0, 0, a).m_5752_();
        b.m_5483_(0.0, 0.0, 0.0).m_6122_(0, 0, 0, a).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());
    }

    // Copies the main framebuffer into frozenFrame using the shader's copy mode.
    private static void captureFrame(Minecraft mc, ShaderInstance shader) {
        RenderTarget main = mc.m_91385_();
        // The copy target is rebuilt only when there is none yet or the window size has changed,
        // and the old one is destroyed first.
        if (frozenFrame == null || frozenFrame.f_83915_ != main.f_83915_ || frozenFrame.f_83916_ != main.f_83916_) {
            if (frozenFrame != null) frozenFrame.m_83930_();
            frozenFrame = new TextureTarget(main.f_83915_, main.f_83916_, false, Minecraft.f_91002_);
        }
        // The projection is copied here and restored at the end, so GUI rendering after the
        // capture keeps its own matrix.
        Matrix4f savedProjection = new Matrix4f(RenderSystem.getProjectionMatrix());
        PoseStack modelViewStack = RenderSystem.getModelViewStack();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShader(() -> shader);
        shader.m_173350_("DiffuseSampler", main);
        // CopyMode 1 tells the shader to pass the image through for the copy, while drawHole sets
        // it to 0.
        setUniform(shader, "CopyMode", 1.0F);
        setUniform(shader, "Progress", 0.0F);
        setUniform(shader, "Time", 0.0F);
        setUniform(shader, "Blackness", 0.0F);
        setUniform(shader, "ScreenSize", main.f_83915_, main.f_83916_);
        // All draws now go into frozenFrame until it is unbound below.
        frozenFrame.m_83947_(true);
        // The orthographic projection covers the framebuffer in pixels, with near and far at 1000
        // and 3000.
        RenderSystem.setProjectionMatrix(
                new Matrix4f().setOrtho(0.0F, main.f_83915_, main.f_83916_, 0.0F, 1000.0F, 3000.0F),
                VertexSorting.f_276633_);
        modelViewStack.m_85836_();
        modelViewStack.m_166856_();
        // Moving the quad to z = -2000 places it between those near and far planes, so it is not
        // clipped.
        modelViewStack.m_85837_(0.0, 0.0, -2000.0);
        RenderSystem.applyModelViewMatrix();
        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        b.m_5483_(0.0, main.f_83916_, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F).m_5752_();
        b.m_5483_(main.f_83915_, main.f_83916_, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 0.0F).m_5752_();
        b.m_5483_(main.f_83915_, 0.0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        b.m_5483_(0.0, 0.0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 1.0F).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());
        // Each step below undoes one step of the setup: unbind the copy target, pop the
        // model-view, rebind the main framebuffer and restore the projection. Skipping any of them
        // would send the remaining HUD drawing to the wrong target or matrix.
        frozenFrame.m_83970_();
        modelViewStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
        mc.m_91385_().m_83947_(true);
        RenderSystem.setProjectionMatrix(savedProjection, VertexSorting.f_276633_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static float smoothstep(float a, float b, float x) {
        // Hermite easing: with a = 0.82, b = 1 and x = 0.91, s is 0.5 and the result is 0.25 * 2 =
        // 0.5.
        float s = clamp((x - a) / (b - a), 0.0F, 1.0F);
        return s * s * (3.0F - 2.0F * s);
    }

    /**
     * Any exception from playing the sound is ignored, so activate still starts the effect.
     */
    private static void playHoleSound(Minecraft mc) {
        try {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                    ModSounds.HEIDONG.get(), 1.0F, 0.85F));
        } catch (Exception ignored) {
        }
    }

    // Sets a float uniform by component count; missing uniforms are skipped.
    private static void setUniform(ShaderInstance shader, String name, float... values) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform == null) {
            return;
        }
        // ScreenSize passes two values and the other uniforms pass one; any count outside 1 to 4
        // sets nothing.
        switch (values.length) {
            case 1 -> uniform.m_5985_(values[0]);
            case 2 -> uniform.m_7971_(values[0], values[1]);
            case 3 -> uniform.m_5889_(values[0], values[1], values[2]);
            case 4 -> uniform.m_5805_(values[0], values[1], values[2], values[3]);
            default -> {
            }
        }
    }
}
