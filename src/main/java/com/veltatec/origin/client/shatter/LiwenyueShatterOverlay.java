/*
 * Full-screen freeze-and-shatter effect driven by static state. activate() stores a start tick,
 * and the above-all GUI layer calls render() each frame, which turns elapsed ticks plus partial
 * tick into seconds. On the first frame after activation it copies the main framebuffer into
 * frozenFrame through the shader's CopyMode 1 and builds 120 triangle shards. Later frames draw
 * that image whole under a fading white flash, then as rotating, drifting, falling shards under
 * white that fades in and back out.
 */
package com.veltatec.origin.client.shatter;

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

/**
 * 冻结屏 + 玻璃碎裂动画。
 *
 * <p>时间线（共 3.85 秒）：
 * <ol>
 *   <li><b>冻结期</b>（0–0.75 秒）：显示冻结的画面，开头白闪迅速淡出</li>
 *   <li><b>碎裂期</b>（0.75–2.55 秒）：画面碎成三角形碎片旋转下坠，随后白屏渐入</li>
 *   <li><b>恢复期</b>（2.55–3.1 秒）：白屏淡出，恢复正常画面</li>
 * </ol></p>
 */
@OnlyIn(Dist.CLIENT)
public final class LiwenyueShatterOverlay {

    private LiwenyueShatterOverlay() {}

    /** 效果总时长（秒） */
    public static final float EFFECT_DURATION = 3.85f;

    /** 时间段分界 */
    private static final float FREEZE_END = 0.75f;   // 冻结期结束
    /**
     * Shatter progress st runs from 0 at 0.75 s to 1 at 0.75 + 1.6 = 2.35 s. render fades white in
     * over st 0.5 to 1 (1.55 to 2.35 s), keeps it full until HOLD_END, then fades it out by
     * FADE_END, while shards keep drawing until EFFECT_DURATION.
     */
    private static final float SHATTER_DUR = 1.6f;   // 碎裂+白光期时长
    private static final float HOLD_END = 2.55f;     // 白屏保持结束
    private static final float FADE_END = 3.10f;      // 白屏回落结束

    // ── 碎片：10×6 网格顶点做位移抖动 → 60 个不规则四边形（各 2 个三角形） ──
    private static final int GRID_COLS = 10;
    private static final int GRID_ROWS = 6;

    // 每个碎片 = 1 个三角形，共 120 个
    private static float[] shardUv    = new float[0]; // UV，每三角形 6 个 float
    private static float[] shardRot   = new float[0]; // 旋转量
    private static float[] shardScale = new float[0]; // 缩放
    private static float[] shardDrift = new float[0]; // 水平漂移
    private static int     shardCount  = 0;

    /**
     * Created on the first capture and kept across activations and resets; captureFrame replaces
     * it, after calling m_83930_ on the old one, only when its f_83915_ or f_83916_ differ from
     * the main target's.
     */
    @Nullable
    private static RenderTarget frozenFrame;

    private static long startTick = -1;
    private static boolean captured = false;
    private static boolean shatterSoundPlayed = false;

    // ══════════════════════════════════════════
    //  外部控制
    // ══════════════════════════════════════════

    public static void activate() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        startTick = mc.f_91073_.m_46467_();
        // Calling activate while an effect runs restarts it from zero; clearing these flags makes
        // the next render grab a fresh frame and lets the sound play again.
        captured = false;
        shatterSoundPlayed = false;
    }

    public static void reset() {
        startTick = -1;
        captured = false;
        shatterSoundPlayed = false;
    }

    // ══════════════════════════════════════════
    //  渲染主入口
    // ══════════════════════════════════════════

    public static void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        ShaderInstance shader = LiwenyueShatterShader.getShader();
        if (shader == null || mc.f_91073_ == null || startTick < 0) return;

        // Example: startTick 1000, current tick 1015 and partialTick 0.5 give 15.5 / 20 = 0.775 s,
        // just past FREEZE_END, so this frame starts the shards and the sound.
        float time = ((mc.f_91073_.m_46467_() - startTick) + partialTick) / 20.0f;
        // A negative time, from a current tick below startTick, ends the effect the same way as
        // reaching EFFECT_DURATION.
        if (time < 0f || time >= EFFECT_DURATION) { reset(); return; }

        // 捕获冻结帧（每次激活只做一次）
        if (!captured) {
            captureFrame(mc, shader);
            captured = true;
        }
        if (frozenFrame == null) return;  // 捕获未完成 → 静默

        // 播放玻璃碎裂音效（碎裂阶段开始时，仅一次）
        if (time >= FREEZE_END && !shatterSoundPlayed) {
            shatterSoundPlayed = true;
            playGlassBreak(mc);
        }

        // Blending lets the alpha of the white layers show the image beneath, and with depth
        // testing off these quads draw over everything already on screen.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // ── 冻结期：画冻结帧 ──
        if (time < FREEZE_END) {
            // 开头白闪，0.18 秒内淡出，露出冻结画面
            drawFrozen(shader, screenWidth, screenHeight);
            // cutIn is 1 at 0 s (white at 0.92 alpha), 0.5 at 0.09 s and 0 from 0.18 s on.
            float cutIn = 1f - smoothstep(0f, 0.18f, time);
            drawWhite(screenWidth, screenHeight, 0.92f * cutIn);
        } else {
            // 0.75s 起：碎片飞散 + 白屏渐入
            drawShards(shader, mc, time, screenWidth, screenHeight);
            // Same progress value drawShards computes internally; time 1.55 s gives (1.55 - 0.75)
            // / 1.6 = 0.5, where the white fade-in begins.
            float st = clamp((time - FREEZE_END) / SHATTER_DUR, 0f, 1f);
            if (time < HOLD_END) {
                // 白屏渐入，整屏盖白（1.55–2.35s）
                float whiteIn = smoothstep(0.5f, 1.0f, st);
                if (whiteIn > 0f) drawWhite(screenWidth, screenHeight, whiteIn);
            } else {
                // 白屏淡出，露出当前画面（2.55–3.1s）
                float fadeOut = smoothstep(HOLD_END, FADE_END, time);
                // Halfway between HOLD_END and FADE_END, at 2.825 s, alpha is 0.5; from 3.1 s on
                // it is 0 and only the shards are drawn.
                float alpha = 1f - fadeOut;
                if (alpha > 0.001f) drawWhite(screenWidth, screenHeight, alpha);
            }
        }

        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    // ══════════════════════════════════════════
    //  冻结帧
    // ══════════════════════════════════════════

    private static void drawFrozen(ShaderInstance shader, int w, int h) {
        // Draws frozenFrame as one screen-sized quad through the same shader with CopyMode 0; quad
        // gives v = 0 to the bottom edge y = h, the mapping captureFrame used when writing the
        // frame.
        RenderSystem.setShader(() -> shader);
        shader.m_173350_("DiffuseSampler", frozenFrame);
        setUniform(shader, "CopyMode", 0f);

        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        quad(b, 0, h, w, h, w, 0, 0, 0, 90, 0f, 0f, 1f, 1f);
        BufferUploader.m_231202_(b.m_231175_());
    }

    // ══════════════════════════════════════════
    //  碎裂飞散 · 玻璃碎块飞溅到屏幕下方然后消失
    // ══════════════════════════════════════════

    private static void drawShards(ShaderInstance shader, Minecraft mc, float time, int w, int h) {
        // Each shard is drawn as three triangles fanning from its moved centroid, so 120 shards
        // emit 1080 vertices per frame; the centroid vertex carries colour alpha 90 and the
        // corners 255.
        float st = clamp((time - FREEZE_END) / SHATTER_DUR, 0f, 1f);
        RenderSystem.setShader(() -> shader);
        shader.m_173350_("DiffuseSampler", frozenFrame);
        setUniform(shader, "CopyMode", 0f);

        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85818_);

        for (int k = 0; k < shardCount; k++) {
            int base = k * 6;
            float ax = shardUv[base], ay = shardUv[base+1];
            float bx = shardUv[base+2], by = shardUv[base+3];
            float cx = shardUv[base+4], cy = shardUv[base+5];

            // 三角形中心（旋转轴）
            float tx = (ax + bx + cx) / 3f, ty = (ay + by + cy) / 3f;

            // 旋转（全程持续旋转，不停）
            float ang = shardRot[k] * st;
            float sc = shardScale[k];
            // 水平漂移 + 大力下坠甩出屏幕（重力模拟，一开始就往下）
            float dx = shardDrift[k] * (0.22f * st + 0.4f * st * st);
            // 每块碎片不同的下落速度
            float fallK = 1.2f + (k * 0.6180339f % 1f) * 0.6f;  // 1.2 ~ 1.8 倍速
            // fallK keeps the fraction of k times 0.6180339, so k = 1 gives about 1.57 and k = 2
            // about 1.34. In UV space y grows upward, so negative fy moves the shard down; at st =
            // 1 every centroid is at most 1 - 1.2 = -0.2, below the bottom edge.
            float fy = -fallK * st * st;  // 二次曲线下坠

            float cs = (float) Math.cos(ang), sn = (float) Math.sin(ang);
            float[][] pts = {{ax,ay},{bx,by},{cx,cy}};
            // Drift at st = 1 is shardDrift times 0.62, so at most 0.31 of the screen width either
            // way.
            float cpx = tx + dx, cpy = ty + fy;

            // Corners are rotated by ang about the unmoved centroid (tx, ty), scaled by sc, then
            // placed around the moved centre. Each vertex keeps its original UV, so the shard
            // carries its own piece of the frozen image.
            for (int i = 0; i < 3; i++) {
                float vx1 = pts[i][0], vy1 = pts[i][1];
                // 中心顶点（alpha=90）
                emit(b, cpx, cpy, tx, ty, 90, w, h);

                // 外圈顶点1
                float rx = (vx1 - tx) * cs - (vy1 - ty) * sn;
                float ry = (vx1 - tx) * sn + (vy1 - ty) * cs;
                emit(b, cpx + rx * sc, cpy + ry * sc, vx1, vy1, 255, w, h);

                // 外圈顶点2
                float vx2 = pts[(i+1)%3][0], vy2 = pts[(i+1)%3][1];
                rx = (vx2 - tx) * cs - (vy2 - ty) * sn;
                ry = (vx2 - tx) * sn + (vy2 - ty) * cs;
                emit(b, cpx + rx * sc, cpy + ry * sc, vx2, vy2, 255, w, h);
            }
        }
        BufferUploader.m_231202_(b.m_231175_());
    }

    private static void emit(BufferBuilder b, float ux, float uy, float srcU, float srcV, int rim, int w, int h) {
        // Maps UV-space positions to GUI pixels with y flipped: uy = 1 lands at py = 0, the top,
        // and uy = -0.2 on a 240-high screen lands at 288, below it.
        float px = ux * w, py = (1f - uy) * h;
        b.m_5483_(px, py, 0).m_6122_(255,255,255,rim).m_7421_(srcU, srcV).m_5752_();
    }

    // ══════════════════════════════════════════
    //  白屏覆盖 / 回落
    // ══════════════════════════════════════════

    private static void drawWhite(int w, int h, float alpha) {
        // Alphas at or below 0.001 are skipped; the rest are truncated to 0 to 255, so 0.92 gives
        // 234.
        if (alpha <= 0.001f) return;
        int a = (int)(alpha * 255);
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        b.m_5483_(0, h, 0).m_6122_(255, 255, 255, a).m_5752_();
        b.m_5483_(w, h, 0).m_6122_(255, 255, 255, a).m_5752_();
        b.m_5483_(w, 0, 0).m_6122_(255, 255, 255, a).m_5752_();
        b.m_5483_(0, 0, 0).m_6122_(255, 255, 255, a).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());
    }

    // ══════════════════════════════════════════
    //  工具
    // ══════════════════════════════════════════

    private static void quad(BufferBuilder b,
                              float x0,float y0,float x1,float y1,float x2,float y2,float x3,float y3,
                              int rim, float u0,float v0,float u1,float v1) {
        // Corners take UVs in the order (u0,v0), (u1,v0), (u1,v1), (u0,v1), so callers list
        // positions in that same winding.
        b.m_5483_(x0,y0,0).m_6122_(255,255,255,rim).m_7421_(u0,v0).m_5752_();
        b.m_5483_(x1,y1,0).m_6122_(255,255,255,rim).m_7421_(u1,v0).m_5752_();
        b.m_5483_(x2,y2,0).m_6122_(255,255,255,rim).m_7421_(u1,v1).m_5752_();
        b.m_5483_(x3,y3,0).m_6122_(255,255,255,rim).m_7421_(u0,v1).m_5752_();
    }

    // ══════════════════════════════════════════
    //  帧捕获
    // ══════════════════════════════════════════

    private static void captureFrame(Minecraft mc, ShaderInstance shader) {
        RenderTarget main = mc.m_91385_();
        if (frozenFrame == null
                || frozenFrame.f_83915_ != main.f_83915_
                || frozenFrame.f_83916_ != main.f_83916_) {
            if (frozenFrame != null) frozenFrame.m_83930_();
            frozenFrame = new TextureTarget(main.f_83915_, main.f_83916_, false, Minecraft.f_91002_);
        }

        // 生成碎片形状
        generateShards();

        // 保存当前渲染状态
        Matrix4f savedProjection = new Matrix4f(RenderSystem.getProjectionMatrix());
        PoseStack modelViewStack = RenderSystem.getModelViewStack();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.setShader(() -> shader);
        // The sampler reads from main and CopyMode is 1 for this pass, unlike the 0 used when
        // drawing frozenFrame back to the screen.
        shader.m_173350_("DiffuseSampler", main);
        setUniform(shader, "CopyMode", 1f);
        frozenFrame.m_83947_(true);

        // 把投影矩阵切到正交（帧缓冲像素空间），确保 z=-2000 在裁切范围内
        RenderSystem.setProjectionMatrix(new Matrix4f().setOrtho(0, main.f_83915_, main.f_83916_, 0, 1000, 3000), VertexSorting.f_276633_);

        // 压栈
        modelViewStack.m_85836_();
        modelViewStack.m_166856_();
        // 推后 z 到裁切范围内
        modelViewStack.m_85837_(0, 0, -2000);
        RenderSystem.applyModelViewMatrix();

        Tesselator t = Tesselator.m_85913_();
        BufferBuilder b = t.m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // The quad fills main's full pixel size with v = 0 on the y = f_83916_ edge, as in
        // drawFrozen, so a frame copied here and drawn there keeps the same orientation.
        b.m_5483_(0, main.f_83916_, 0).m_6122_(255,255,255,255).m_7421_(0f,0f).m_5752_();
        b.m_5483_(main.f_83915_, main.f_83916_, 0).m_6122_(255,255,255,255).m_7421_(1f,0f).m_5752_();
        b.m_5483_(main.f_83915_, 0, 0).m_6122_(255,255,255,255).m_7421_(1f,1f).m_5752_();
        b.m_5483_(0, 0, 0).m_6122_(255,255,255,255).m_7421_(0f,1f).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());

        frozenFrame.m_83970_();

        // 弹栈
        modelViewStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
        mc.m_91385_().m_83947_(true);

        // 还原投影矩阵
        RenderSystem.setProjectionMatrix(savedProjection, VertexSorting.f_276633_);
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    // ══════════════════════════════════════════
    //  碎片生成：栅格四边形 + 不规则切分 → 三角形
    // ══════════════════════════════════════════

    private static void generateShards() {
        // 60 个四边形，每个 2 个三角形（不规则切分），总共 120 个三角形
        shardCount = 120;
        // Regenerated on every capture, but every value comes from hash of grid indices, so the
        // 120 shards come out identical each time.
        shardUv    = new float[shardCount * 6];  // 每三角形 6 个 float（3 × u,v）
        shardRot   = new float[shardCount];
        shardScale = new float[shardCount];
        shardDrift = new float[shardCount];

        // 先生成 11×7 的顶点网格（UV 坐标），每个顶点有轻微随机偏移
        // 用确定性哈希扰动让碎片形状不规则
        int cols = GRID_COLS + 1, rows = GRID_ROWS + 1;
        // Neighbouring shards share these jittered corners, so they tile the frame without gaps.
        float[] gridU = new float[cols * rows];
        float[] gridV = new float[cols * rows];
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                int idx = j * cols + i;
                // 基础位置 + 偏移
                float jx = (hash(i * 7.3f + j * 13.1f) - 0.5f) * 0.62f / GRID_COLS;
                // Offsets are hash minus 0.5, scaled by 0.62 over the cell count: at most about
                // 0.031 in u and 0.052 in v either way, about a third of a cell.
                float jy = (hash(i * 3.7f + j * 9.7f + 5f) - 0.5f) * 0.62f / GRID_ROWS;
                gridU[idx] = clamp(i / (float)GRID_COLS + jx, 0f, 1f);
                gridV[idx] = clamp(j / (float)GRID_ROWS + jy, 0f, 1f);
            }
        }

        // 原网格 10×6: 60 个四边形
        // 每个四边形按哈希选一条对角线切分成两个三角形
        int k = 0;
        for (int j = 0; j < GRID_ROWS; j++) {
            for (int i = 0; i < GRID_COLS; i++) {
                // Cell corners by index: at i = 0, j = 0 these are 0, 1, 11 and 12; c10 is the
                // next column and c01 the next grid row.
                int c00 = j * cols + i;
                int c10 = c00 + 1;
                int c01 = c00 + cols;
                int c11 = c01 + 1;

                // 随机选择对角线 → 切成两个三角形
                float h1 = hash(i * 57.3f + j * 131.7f);
                int[] triA, triB;
                if (h1 < 0.5f) {
                    triA = new int[]{c00, c10, c11};
                    triB = new int[]{c00, c11, c01};
                } else {
                    triA = new int[]{c00, c10, c01};
                    triB = new int[]{c10, c11, c01};
                }

                float seedA = hash(i * 91.3f + j * 23.7f);
                float seedB = hash(i * 37.9f + j * 71.3f + 9f);

                for (int tIdx = 0; tIdx < 2; tIdx++) {
                    int[] tri = (tIdx == 0) ? triA : triB;
                    float seed = (tIdx == 0) ? seedA : seedB;
                    int base = k * 6;
                    for (int v = 0; v < 3; v++) {
                        shardUv[base + v * 2]     = gridU[tri[v]];
                        shardUv[base + v * 2 + 1] = gridV[tri[v]];
                    }
                    // Per-shard motion: rotation from -0.6 to 0.6 radians, scale from 0.95 up to
                    // 1.13, and drift between -0.5 and 0.5.
                    shardRot[k]   = (seed - 0.5f) * 1.2f;
                    shardScale[k] = 0.95f + hash(seed + 3f) * 0.18f;
                    shardDrift[k] = hash(seed + 7f) - 0.5f;
                    k++;
                }
            }
        }
    }

    // ══════════════════════════════════════════
    //  确定性伪随机（基于输入值）
    // ══════════════════════════════════════════

    private static float hash(float n) {
        // Returns the fractional part of a scaled sine, a value from 0 to 1 that is always the
        // same for the same input.
        double v = Math.sin(n * 127.1) * 43758.5453123;
        return (float)(v - Math.floor(v));
    }

    // ══════════════════════════════════════════
    //  工具
    // ══════════════════════════════════════════

    private static float clamp(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }
    private static float smoothstep(float a, float b, float x) {
        // Clamped Hermite curve: for smoothstep(0, 0.18, 0.09), t = 0.5 and the result is 0.25 × 2
        // = 0.5; a and b must differ.
        float t = clamp((x - a) / (b - a), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    // ══════════════════════════════════════════
    //  音效
    // ══════════════════════════════════════════

    private static void playGlassBreak(Minecraft mc) {
        try {
            // ── 时间戳微动随机音调（0.92 ~ 1.10） ──
            float pitch = 0.92f + hash(System.nanoTime() * 0.001f) * 0.18f;
            mc.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(
                            ModSounds.SHATTER.get(), pitch, 0.175f
                    )
            );
        } catch (Exception e) { /* 音效失败不阻断效果 */ }
    }

    private static void setUniform(ShaderInstance s, String n, float... v) {
        // A uniform missing from the shader is ignored; the array length picks the setter, and
        // lengths other than 1 to 4 do nothing.
        Uniform u = s.m_173348_(n); if (u == null) return;
        switch (v.length) {
            case 1 -> u.m_5985_(v[0]);
            case 2 -> u.m_7971_(v[0], v[1]);
            case 3 -> u.m_5889_(v[0], v[1], v[2]);
            case 4 -> u.m_5805_(v[0], v[1], v[2], v[3]);
        }
    }
}
