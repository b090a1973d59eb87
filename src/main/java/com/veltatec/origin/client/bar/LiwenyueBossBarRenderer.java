/*
 * Draws the health HUD for whichever of the three boss types is nearest the player within 128
 * blocks. render picks that boss and its phase and updates its animation state, which is kept per
 * boss UUID across frames. It then draws the whole bar at three times size into one offscreen
 * target that is created once and reused, and puts that target on screen as a single quad through
 * a phase-aware shader. drawBar paints the layers back to front, and hands the phase-three fill
 * and ring to two other shaders through drawRainbowFill and drawInfinityBand.
 */
package com.veltatec.origin.client.bar;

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
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.LiwenyueTwo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

/**
 * 砾文跃 Boss 栏渲染。
 *
 * <p>把整条 HUD 以 {@code SUPERSAMPLE} 倍分辨率画到一张 FBO 上，
 * 再把 FBO 作为纹理交给自定义着色器采样，并在屏幕顶部居中绘制。
 *
 * <p>着色器按阶段切换模式：一阶段 Mode=0；二、三阶段 Mode=1。
 * 着色器不可用时不绘制。
 */
@OnlyIn(Dist.CLIENT)
public final class LiwenyueBossBarRenderer {
    // 超采样倍率：FBO 为可见区域的 SUPERSAMPLE 倍
    private static final int SUPERSAMPLE = 3;
    /**
     * 176 by 56 canvas units times 3 gives a 528 by 168 pixel target; the visible size below must
     * stay in step with these, or the scaled drawing no longer fills the target exactly.
     */
    private static final int FBO_WIDTH = 16 * 11 * SUPERSAMPLE; // 528
    private static final int FBO_HEIGHT = 56 * SUPERSAMPLE;    // 168
    // 屏幕上的可见区域
    private static final int VIEW_WIDTH = 16 * 11;             // 176
    private static final int VIEW_HEIGHT = 56;
    private static final int VIEW_Y = 2;
    // 追踪 Boss 的最大距离
    private static final double TRACK_DISTANCE = 128.0;
    // 名字置于能量条正上方
    private static final int NAME_Y = 3;

    /**
     * Bar geometry in canvas units. The fill rectangle is the frame inset by one unit on each
     * side, so FILL_W is 158 and FILL_H is 12.
     */
    private static final int BAR_X = 8;
    private static final int BAR_Y = 17;
    private static final int BAR_W = 160;
    private static final int BAR_H = 14;
    private static final int FILL_X = BAR_X + 1;
    private static final int FILL_Y = BAR_Y + 1;
    private static final int FILL_W = BAR_W - 2;
    private static final int FILL_H = BAR_H - 2;
    // 能量条下方文字行的 Y
    private static final int TEXT_Y = BAR_Y + BAR_H + 3;
    // 三阶段无尽环的半径与扭动幅度
    private static final float INFINITY_RX = 53.0f;
    private static final float INFINITY_RY = 42.0f;
    private static final float INFINITY_AMP = 14.8512f;

    /**
     * Null until the first frame that reaches ensureFramebuffer. It is then reused at a fixed size
     * for every later frame.
     */
    @Nullable
    private static RenderTarget framebuffer;

    /**
     * Animation state keyed by entity UUID. Entries are removed when their boss dies or is
     * removed, and the whole map is cleared on any frame with no boss in range.
     */
    private static final Map<UUID, BarAnim> ANIMATIONS = new HashMap<>();

    private LiwenyueBossBarRenderer() {
    }

    /**
     * Returns early without drawing when the shader, level or player is missing. Every call moves
     * the easing and flash state of the tracked boss forward one step, so the animation speed
     * depends on the frame rate.
     */
    public static void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        ShaderInstance shader = LiwenyueBossBarShader.getShader();

        if (shader == null || mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }

        LivingEntity boss = findBoss(mc);
        if (boss == null) {
            ANIMATIONS.clear();
            return;
        }

        // Checked from the most specific type down, so an entity that is a LiwenyueThree is phase
        // 3 even if it also passes the other checks.
        int phase = boss instanceof LiwenyueThree ? 3 : boss instanceof LiwenyueTwo ? 2 : 1;
        boolean calm = phase >= 2;

        float health = boss.m_21223_();
        float maxHealth = boss.m_21233_();
        // A max health below 1 is treated as 1 to avoid dividing by zero. For example, 30 of 120
        // health gives 0.25, and overheal is clamped to 1.
        float fraction = Mth.m_14036_(health / Math.max(maxHealth, 1.0f), 0.0f, 1.0f);
        // Seconds of game time, smoothed within the tick. For example, tick 200 with partialTick
        // 0.5 gives 10.025.
        float time = (boss.m_9236_().m_46467_() + partialTick) / 20.0f;
        long gameTick = boss.m_9236_().m_46467_();
        float seed = seedOf(boss);

        // A lastHealth of -1 marks a new entry. The first frame therefore copies the current
        // health and snaps the displayed fill to it, instead of sliding down from full and firing
        // a false damage flash.
        BarAnim anim = ANIMATIONS.computeIfAbsent(boss.m_20148_(), id -> new BarAnim());
        if (anim.lastHealth < 0.0f) {
            anim.lastHealth = health;
            anim.visual = fraction;
        }
        // The 0.001 margin keeps float noise from counting as a hit; healing never sets the flash.
        if (health < anim.lastHealth - 0.001f) {
            anim.damageFlash = 1.0f;
        }
        anim.lastHealth = health;

        // 三阶段未暴露真实血量时，血量归零也继续显示
        boolean concealTrueHp = boss instanceof LiwenyueThree three && !three.isTrueHpExposed();
        // This runs after lastHealth is updated, so a removed or dead boss drops its entry before
        // any drawing. A phase-three boss that is hiding its true health stays on screen even at
        // zero health.
        if (boss.m_213877_() || (health <= 0.0f && !concealTrueHp)) {
            ANIMATIONS.remove(boss.m_20148_());
            return;
        }

        // The flash falls 0.045 per frame, so a full flash fades out in 23 frames.
        anim.damageFlash = Math.max(0.0f, anim.damageFlash - 0.045f);
        // Moves 18 percent of the remaining gap each frame. For example, with visual 1.0 and
        // fraction 0.5, the next two frames show 0.91 and then 0.8362.
        anim.visual += (fraction - anim.visual) * 0.18f;

        ensureFramebuffer();
        if (framebuffer == null) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // The screen projection is copied so it can be put back after drawing into the 528 by 168
        // target.
        Matrix4f savedProjection = new Matrix4f(RenderSystem.getProjectionMatrix());
        PoseStack modelViewStack = RenderSystem.getModelViewStack();

        framebuffer.m_83931_(0.0f, 0.0f, 0.0f, 0.0f);
        framebuffer.m_83954_(true);
        framebuffer.m_83947_(true);

        // The orthographic view spans the target in pixels with y pointing down. Together with the
        // -2000 model-view shift below, depth 0 lands inside the 1000 to 3000 clip range.
        RenderSystem.setProjectionMatrix(
            new Matrix4f().setOrtho(0.0f, FBO_WIDTH, FBO_HEIGHT, 0.0f, 1000.0f, 3000.0f),
            VertexSorting.f_276633_
        );
        // Pushed here and popped only after the offscreen pass, so the shift to depth -2000 does
        // not leak into the rest of the HUD.
        modelViewStack.m_85836_();
        modelViewStack.m_166856_();
        modelViewStack.m_85837_(0.0, 0.0, -2000.0);
        RenderSystem.applyModelViewMatrix();

        guiGraphics.m_280168_().m_85836_();
        // Scaling by SUPERSAMPLE lets drawBar work in 176 by 56 canvas units while filling all 528
        // by 168 pixels. The pose is popped right after drawBar.
        guiGraphics.m_280168_().m_85841_(SUPERSAMPLE, SUPERSAMPLE, 1.0f);
        drawBar(guiGraphics, mc, boss, phase, fraction, anim, time, gameTick);
        guiGraphics.m_280168_().m_85849_();
        guiGraphics.m_280262_();

        framebuffer.m_83970_();
        modelViewStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
        mc.m_91385_().m_83947_(true);

        // Every setting changed for the offscreen pass is undone before the on-screen quad is
        // drawn: the pose stack was popped, and now the saved projection is restored.
        RenderSystem.setProjectionMatrix(savedProjection, VertexSorting.f_276633_);

        // Centred horizontally. For example, a 480-wide screen gives x0 = (480 - 176) / 2 = 152.
        float x0 = (screenWidth - VIEW_WIDTH) / 2.0f;
        float y0 = VIEW_Y;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The blend and depth settings are set again because the phase-three helpers switch the
        // active shader during drawBar.
        RenderSystem.setShader(() -> shader);
        shader.m_173350_("DiffuseSampler", framebuffer);
        setUniform(shader, "Mode", calm ? 1.0f : 0.0f);
        setUniform(shader, "Time", time);
        setUniform(shader, "Seed", seed);
        // One texel of the target in texture space, 1/528 by 1/168.
        setUniform(shader, "TexelSize", 1.0f / FBO_WIDTH, 1.0f / FBO_HEIGHT);
        // time * 20 is back in ticks, so the floor makes this value change once per tick. hash
        // then maps it to a value in [0, 1).
        setUniform(shader, "Flicker", hash((float) Math.floor(time * 20.0f) + 33.3f));

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // The screen bottom edge uses v = 0 and the top uses v = 1. This flips the target
        // vertically, because render targets are stored bottom-up the way OpenGL expects.
        bufferbuilder.m_5483_(x0, y0 + VIEW_HEIGHT, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0f, 0.0f).m_5752_();
        bufferbuilder.m_5483_(x0 + VIEW_WIDTH, y0 + VIEW_HEIGHT, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0f, 0.0f).m_5752_();
        bufferbuilder.m_5483_(x0 + VIEW_WIDTH, y0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0f, 1.0f).m_5752_();
        bufferbuilder.m_5483_(x0, y0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0f, 1.0f).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    private static LivingEntity findBoss(Minecraft mc) {
        LivingEntity best = null;
        // Starting from 128 squared means only entities within 128 blocks can be picked. Because
        // the test below is a strict greater-than, a later entity at exactly the same distance
        // replaces the earlier one.
        double bestDistSq = TRACK_DISTANCE * TRACK_DISTANCE;
        for (Entity entity : mc.f_91073_.m_104735_()) {
            boolean isBoss = entity instanceof LiwenyueBoss
                || entity instanceof LiwenyueTwo
                || entity instanceof LiwenyueThree;
            if (!isBoss || !entity.m_6084_() || entity.m_213877_()) {
                continue;
            }
            double distSq = entity.m_20280_(mc.f_91074_);
            // Squared distances are compared, so no square root is taken.
            if (distSq > bestDistSq) {
                continue;
            }
            bestDistSq = distSq;
            best = (LivingEntity) entity;
        }
        return best;
    }

    private static void ensureFramebuffer() {
        if (framebuffer == null) {
            framebuffer = new TextureTarget(FBO_WIDTH, FBO_HEIGHT, false, Minecraft.f_91002_);
            framebuffer.m_83936_(GL11.GL_LINEAR);
        }
    }

    /**
     * Keeps the low 16 bits of the UUID hash and scales them into [0, 1]. For example, 0xFFFF
     * gives 1.0, so each boss gets a stable seed for the shader.
     */
    private static float seedOf(LivingEntity boss) {
        return (boss.m_20148_().hashCode() & 0xFFFF) / 65535.0f;
    }

    /**
     * Scales a sine into a large number and keeps only its fractional part. The result is in [0,
     * 1) and changes sharply when n changes.
     */
    private static float hash(float n) {
        double v = Math.sin(n * 12.9898) * 43758.5453123;
        return (float) (v - Math.floor(v));
    }

    /**
     * A uniform the shader does not declare is skipped silently. So is any call with zero or more
     * than four values, so these cases never throw.
     */
    private static void setUniform(ShaderInstance shader, String name, float... values) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform == null) {
            return;
        }
        switch (values.length) {
            case 1 -> uniform.m_5985_(values[0]);
            case 2 -> uniform.m_7971_(values[0], values[1]);
            case 3 -> uniform.m_5889_(values[0], values[1], values[2]);
            case 4 -> uniform.m_5805_(values[0], values[1], values[2], values[3]);
            default -> {
            }
        }
    }

    // 在 FBO 画布坐标（可见区域尺寸，外层已按 SUPERSAMPLE 缩放）下绘制整条 HUD
    private static void drawBar(
            GuiGraphics g,
            Minecraft mc,
            LivingEntity boss,
            int phase,
            float fraction,
            BarAnim anim,
            float time,
            long gameTick
    ) {
        // Only phase three with a LiwenyueThree boss reads the shield. A shield colour of 0 falls
        // back to the default red, so the blends below never work from black.
        boolean p2 = phase == 2;
        boolean p3 = phase == 3;
        boolean shield = false;
        int shieldLayers = 0;
        int shieldColor = 0xE53935;
        if (p3 && boss instanceof LiwenyueThree three) {
            shield = !three.isTrueHpExposed();
            shieldLayers = three.getShieldLayers();
            shieldColor = three.getShieldColor();
            if (shieldColor == 0) {
                shieldColor = 0xE53935;
            }
        }

        // Every palette entry picks phase three first, then phase two, and otherwise phase one.
        // The nested conditional order must stay that way.
        int fillTop = p3 ? 0xFFF6DE8A : (p2 ? 0xFFB4F2FF : 0xFFFFDF6E);
        int fillBottom = p3 ? 0xFF14100A : (p2 ? 0xFF5B2BE8 : 0xFFD8382C);
        int frameColor = p3 ? 0xE8F2CE5A : (p2 ? 0xE06AE8FF : 0xCCFFD75E);
        int underLine = p3 ? 0xA0F2CE5A : (p2 ? 0x90B4F8FF : 0x90FFD75E);
        int underLine2 = p3 ? 0x48140F06 : (p2 ? 0x5033E8FF : 0x5033FFE0);
        int hpTextColor = p3 ? 0xFFFFE9A8 : (p2 ? 0xFFD8F6FF : 0xFFEBD9A8);
        int pctTextColor = p3 ? 0xFFF6DE8A : (p2 ? 0xFFCFF0FF : 0xFFFFFFFF);
        int pillarL = p3 ? 0xE0F2CE5A : (p2 ? 0xD8EAF8FF : 0xC8FFD75E);
        int pillarR = p3 ? 0xE08A6A20 : (p2 ? 0xD833E8FF : 0xC833FFE0);
        int nameColor = p3 ? 0xFFFFE9A8 : (p2 ? 0xFFF0F8FF : 0xFFFFF6E0);
        int ghostNameColor = p3 ? 0xFFF2CE5A : 0xFFD8E8FF;
        int topGloss = p3 ? 0x80FFE9A8 : 0x8099FFEE;
        int scanColor = p3 ? 0x50FFFFFF : (p2 ? 0x50B4F8FF : 0x5033FFE0);
        int stripColor = p3 ? 0x30FFFFFF : 0x2EFFFFFF;
        int particleColor = p3 ? 0xC0FFE9A8 : 0xA0FFFFFF;
        int ghostFrameColor = p3 ? 0x00F2CE5A : 0x0066E8FF;

        // 非阶段3：名字画在条前，并带一个随机偏移的残影
        Component name = boss.m_5446_();
        // Phase three draws its name later, over the infinity ring; here only phases one and two
        // draw it early.
        if (!p3) {
            g.m_280653_(mc.f_91062_, name, VIEW_WIDTH / 2, NAME_Y, nameColor);
            // The seed uses the game tick and UUID hash, so the ghost name stays still for a whole
            // tick and the same boss looks the same on every frame of that tick.
            RandomSource ghostRandom = RandomSource.m_216335_(gameTick * 31L + boss.m_20148_().hashCode());
            if (ghostRandom.m_188503_(10) < 5) {
                // Half the time a ghost is drawn. Its x offset is ±1 or ±2 and then doubled to ±2
                // or ±4, and its y offset is -1 or 0.
                int gx = (1 + ghostRandom.m_188503_(2)) * (ghostRandom.m_188499_() ? 1 : -1);
                int gy = ghostRandom.m_188503_(2) - 1;
                g.m_280653_(mc.f_91062_, name, VIEW_WIDTH / 2 + gx * 2, NAME_Y + gy, ghostNameColor);
            }
        }

        // Two short accent lines centred over the bar, 52 and 66 units wide.
        g.m_280509_(BAR_X + BAR_W / 2 - 26, BAR_Y - 3, BAR_X + BAR_W / 2 + 26, BAR_Y - 2, underLine);
        g.m_280509_(BAR_X + BAR_W / 2 - 33, BAR_Y - 2, BAR_X + BAR_W / 2 + 33, BAR_Y - 1, underLine2);

        // 三阶段：无尽环后层画在填充之前
        if (p3) {
            drawInfinityBand(g, false, time);
        }

        float visualForFill = anim.visual;
        // For example, a displayed value of 0.5 gives (int) (158 * 0.5) = 79 filled units.
        int fillW = (int) (FILL_W * visualForFill);
        if (p3) {
            drawRainbowFill(visualForFill, time, shield, shieldColor);
            // 条形着色器不可用时的回退：逐切片绘制
            if (LiwenyueBarShader.getShader() == null && fillW > 1) {
                if (!shield) {
                    // Only used when the bar shader is missing. Each of the 48 slices starts at
                    // FILL_X + 158 * i / 48. For example, slice 1 starts at 12 and ends at 16,
                    // which is its integer end plus one to cover rounding gaps, and is cut off at
                    // the fill's right edge.
                    int slices = 48;
                    int right = FILL_X + fillW;
                    for (int i = 0; i < slices; i++) {
                        int sx0 = FILL_X + FILL_W * i / slices;
                        if (sx0 >= right) {
                            break;
                        }
                        int sx1 = Math.min(FILL_X + FILL_W * (i + 1) / slices + 1, right);
                        // 彩虹色相随时间正向流动
                        float hue = ((float) i / slices + time * 0.16f) % 1.0f;
                        // Slice hue plus time * 0.16, wrapped to 1, so the rainbow moves one full
                        // cycle every 6.25 seconds.
                        int rgb = hsvToRgb(hue, 0.8f, 1.0f);
                        g.m_280024_(sx0, BAR_Y + 1, sx1, BAR_Y + 1 + FILL_H,
                            0xFF000000 | blendWhite(rgb, 0.35f), 0xFF000000 | rgb
                        );
                    }
                } else {
                    // 护盾期：盾色浅→深渐变
                    g.m_280024_(FILL_X, FILL_Y, FILL_X + fillW, FILL_Y + FILL_H,
                        0xFF000000 | blendWhite(shieldColor, 0.35f), 0xFF000000 | shieldColor
                    );
                }
            }
            // 填充下部一条细亮线
            int inner = shield ? (0x77000000 | shieldColor) : 0x77F2CE5A;
            // Drawn whichever path drew the fill, and with no width test, so it sits two units
            // from the bottom of the fill.
            g.m_280509_(FILL_X, FILL_Y + 9, FILL_X + fillW, FILL_Y + 11, inner);
        } else if (fillW > 1) {
            // Phases one and two skip the fill entirely at 0 or 1 unit wide. Otherwise they add a
            // gloss band near the top and a 2-unit bright cap at the leading edge.
            g.m_280024_(FILL_X, FILL_Y, FILL_X + fillW, FILL_Y + FILL_H, fillTop, fillBottom);
            g.m_280509_(FILL_X, FILL_Y + 1, FILL_X + fillW, FILL_Y + 3, topGloss);
            g.m_280509_(FILL_X + Math.max(fillW - 2, 0), FILL_Y, FILL_X + fillW, FILL_Y + FILL_H, 0xC0FFFFFF);
        }

        // 分割刻度：阶段3为两层分段（大格+细分），其余为等分竖线
        if (p3) {
            // Minor ticks skip every fifth index because those positions match the quarter marks
            // below. For example, 158 * 5 / 20 and 158 / 4 are both 39.
            for (int i = 1; i < 20; i++) {
                if (i % 5 != 0) {
                    int tx = FILL_X + FILL_W * i / 20;
                    g.m_280509_(tx, FILL_Y + 1, tx + 1, FILL_Y + 3, 0x5AFFFFFF);
                    g.m_280509_(tx, FILL_Y + 9, tx + 1, FILL_Y + 11, 0x5AFFFFFF);
                }
            }
            // The quarter marks leave a gap at rows 5 to 7, so the inner bright line of the fill
            // shows through.
            for (int i = 1; i < 4; i++) {
                int tx = FILL_X + FILL_W * i / 4;
                g.m_280509_(tx, FILL_Y + 1, tx + 1, FILL_Y + 5, 0x8CFFFFFF);
                g.m_280509_(tx, FILL_Y + 7, tx + 1, FILL_Y + 11, 0x8CFFFFFF);
            }
        } else {
            for (int i = 1; i < 10; i++) {
                int tx = FILL_X + FILL_W * i / 10;
                g.m_280509_(tx, FILL_Y + 1, tx + 1, FILL_Y + 11, 0x50FFFFFF);
            }
        }

        // 血量极低红闪
        if (fraction < 0.30f) {
            // Alpha swings between 22 and 62. It covers at least 4 units, so the warning still
            // shows when the fill is almost empty.
            int warnA = 42 + (int) (Math.sin(time * 6.0) * 20.0);
            g.m_280509_(FILL_X, FILL_Y, FILL_X + Math.max(fillW, 4), FILL_Y + FILL_H, (warnA << 24) | 0xFF0000);
        }

        // 流光带
        int bandW = 10;
        // Sweeps at 90 units per second from -7 to 182, starting again every 190 / 90 ≈ 2.1
        // seconds, so it slides fully in and out past both ends.
        int bandX = -7 + (int) ((time * 90.0f) % 190.0f);
        int bandL = p3 ? 0x44A8F0FF : (p2 ? 0x5500FFFF : 0x5500FFFF);
        int bandR = p3 ? 0x00A8F0FF : 0x00FFFFFF;
        g.m_280024_(bandX, FILL_Y, bandX + bandW, FILL_Y + FILL_H, bandL, bandR);
        // 流光带中间加一条细亮线
        g.m_280509_(bandX + bandW / 2 - 2, FILL_Y, bandX + bandW / 2 + 2, FILL_Y + FILL_H, p3 ? 0x44FFFFFF : 0x3CFFFFFF);

        // 噪光条：每帧随机几条短横线闪一下
        RandomSource rnd = RandomSource.m_216335_(gameTick);
        // Seeded only by the game tick, so these four strips move once per tick, not once per
        // frame. x can be at most FILL_X + 123 and widths are 6 to 25 units.
        for (int i = 0; i < 4; i++) {
            int sx = FILL_X + rnd.m_188503_(Math.max(FILL_W - 34, 8));
            int sy = FILL_Y + rnd.m_188503_(Math.max(FILL_H - 2, 3));
            int sw = 6 + rnd.m_188503_(20);
            g.m_280509_(sx, sy, sx + sw, sy + 1, stripColor);
        }

        // 时间扫描线
        int scanY = FILL_Y + 1 + (int) (time * 30.0f % (FILL_H - 2));
        // Runs through rows FILL_Y + 1 to FILL_Y + 10 at 30 rows per second.
        g.m_280509_(FILL_X, scanY, FILL_X + FILL_W, scanY + 1, scanColor);

        // 游离星点：几颗微光缓慢漫游
        for (int i = 0; i < 5; i++) {
            // Each of the five points has its own speed and phase. x swings across the full fill
            // width and y wraps within 10 rows.
            float px = FILL_X + FILL_W
                * (0.5f + 0.5f * (float) Math.sin(time * (0.8f + i * 0.13f) + i * 12.9f));
            float py = FILL_Y + ((time * (12.0f + i * 3.1f) + i * 19.0f) % (FILL_H - 2));
            g.m_280509_((int) px, (int) py, (int) px + 1, (int) py + 1, particleColor);
        }

        // 受击白闪
        if (anim.damageFlash > 0.0f) {
            // Capped at alpha 70 and covering at least 2 units, so a hit is still visible on an
            // empty bar.
            int fa = Math.min(70, (int) (anim.damageFlash * 70.0f));
            g.m_280509_(FILL_X, FILL_Y, FILL_X + Math.max(fillW, 2), FILL_Y + FILL_H, (fa << 24) | 0xFFFFFF);
        }

        // 二 / 三阶段：环绕轨道、流光、外圈脉冲与残影
        if (phase >= 2) {
            // Centre of the orbits and effects, in canvas units: (88, 24).
            float cxS = VIEW_WIDTH / 2.0f;
            float cyS = FILL_Y + FILL_H / 2.0f;
            if (!p3) {
                // Two orbits turning in opposite directions with different vertical radii; the
                // outer one has more dots.
                drawOrbitLine(g, cxS, cyS, 84.0f, 20.0f, time * 1.2f, 0x5533E8FF, 64);
                drawOrbitLine(g, cxS, cyS, 82.0f, 10.0f, -time * 0.9f, 0x50E8F8FF, 48);
            }
            if (p3) {
                // 三道带拖尾的竖向流光
                int flowRgb = shield ? shieldColor : 0xFFFFFF;
                for (int i = 0; i < 3; i++) {
                    float speed = 110.0f + i * 46.0f;
                    // Three streaks with speeds 110, 156 and 202 and start offsets 70 apart. Each
                    // wraps from -17 to 192 and is inset by one more row per index.
                    int flowX = -17 + (int) ((time * speed + i * 70.0f) % 210.0f);
                    for (int k = 0; k < 8; k++) {
                        int sx = flowX - k * 3;
                        // The trail fades from alpha 105 at k = 0 to 13 at k = 7, drawing behind
                        // the 2-unit head, which is at alpha 224.
                        int a = (int) (105.0f * (1.0f - k / 8.0f));
                        if (a > 4) {
                            g.m_280509_(sx, FILL_Y + 1 + i, sx + 3, FILL_Y + 11 - i, (a << 24) | flowRgb);
                        }
                    }
                    g.m_280509_(flowX, FILL_Y + 1 + i, flowX + 2, FILL_Y + 11 - i, 0xE0000000 | flowRgb);
                }
                // A 6-unit gradient moving at 130 units per second across -31 to 206, in the
                // streak colour, so it follows the shield colour while the shield is up.
                int waveX3 = -31 + (int) (time * 130.0f % 238.0f);
                g.m_280024_(waveX3, BAR_Y, waveX3 + 6, BAR_Y + BAR_H, 0x4D000000 | flowRgb, flowRgb);
            } else {
                // 两组沿椭圆轨道运动的光点
                for (int i = 0; i < 6; i++) {
                    // Six points spaced π/3 apart on the same 84 by 20 ellipse as the first orbit
                    // line, each with a soft halo behind it.
                    float ang = time * 0.7f + i * 1.0471976f;
                    int ox = (int) (cxS + (float) Math.cos(ang) * 84.0f);
                    int oy = (int) (cyS + (float) Math.sin(ang) * 20.0f);
                    g.m_280509_(ox - 2, oy - 2, ox + 3, oy + 3, 0x40E8F8FF);
                    g.m_280509_(ox - 1, oy - 1, ox + 2, oy + 2, 0xE0FFFFFF);
                }
                for (int i = 0; i < 4; i++) {
                    float ang = -time * 1.4f + i * 1.5707964f;
                    int ox = (int) (cxS + (float) Math.cos(ang) * 82.0f);
                    int oy = (int) (cyS + (float) Math.sin(ang) * 10.0f);
                    g.m_280509_(ox - 1, oy - 1, ox + 2, oy + 2, 0x9033E8FF);
                }
                int waveX = -31 + (int) (time * 130.0f % 238.0f);
                g.m_280024_(waveX, BAR_Y, waveX + 6, BAR_Y + BAR_H, 0x4D00FFFF, 0x00FFFFFF);
            }
            // 条上方的闪烁小光点
            for (int i = 0; i < 4; i++) {
                // The sparkles sit at x = 16, 64, 112 and 160, and each shows only while its sine
                // term is above 0.55, at alpha 60 to 110.
                int sx = 16 + i * 144 / 3;
                float on = 0.5f + 0.5f * (float) Math.sin(time * 5.0f + i * 1.7f);
                if (on > 0.55f) {
                    int a = (int) (110.0f * on);
                    g.m_280509_(sx, 13, sx + 3, 14, (a << 24) | (p3 ? 0xFFE9A8 : 0xFFFFFF));
                }
            }
            // 阶段3：上下两条脉冲线
            if (p3) {
                // Alpha 55 ± 35, so from 20 to 90, four radians per second.
                int pulseA = 0x37 + (int) (Math.sin(time * 4.0) * 35.0);
                int pc = (pulseA << 24) | 0x00F2CE5A;
                int mx0 = BAR_X - 2;
                int my0 = BAR_Y - 2;
                int mx1 = BAR_X + BAR_W + 2;
                int my1 = BAR_Y + BAR_H + 2;
                g.m_280509_(mx0, my0, mx1, my0 + 1, pc);
                g.m_280509_(mx0, my1 - 1, mx1, my1, pc);
            }
            // 二阶段攻击时外圈快速脉冲
            if (boss instanceof LiwenyueTwo two && two.isAttacking()) {
                // A faster pulse, alpha 15 to 65, drawing a full rectangle ring only while a
                // LiwenyueTwo reports it is attacking.
                int pulseA = 40 + (int) (Math.sin(time * 12.0) * 25.0);
                int pc = (pulseA << 24) | 0x66E8FF;
                g.m_280509_(BAR_X - 2, BAR_Y - 2, BAR_X + BAR_W + 2, BAR_Y - 1, pc);
                g.m_280509_(BAR_X - 2, BAR_Y + BAR_H + 1, BAR_X + BAR_W + 2, BAR_Y + BAR_H + 2, pc);
                g.m_280509_(BAR_X - 2, BAR_Y - 2, BAR_X - 1, BAR_Y + BAR_H + 2, pc);
                g.m_280509_(BAR_X + BAR_W + 1, BAR_Y - 2, BAR_X + BAR_W + 2, BAR_Y + BAR_H + 2, pc);
            }
            // 周期性残影爆发：填充、边框与名字的错位副本
            float gT = (time + 0.6f) % 3.2f;
            // A burst lasts 0.5 seconds in every 3.2. burstA fades from 1 to 0 across that half
            // second.
            if (gT < 0.5f) {
                float burstA = 1.0f - gT / 0.5f;
                // Same seed as the ghost name, so the burst offsets hold still for a whole tick.
                RandomSource ghostBurst = RandomSource.m_216335_(gameTick * 31L + boss.m_20148_().hashCode());
                // Removes each section sign and the character after it, so the copies are drawn as
                // plain text.
                String namePlain = name.getString().replaceAll("\u00a7.", "");
                for (int k = 0; k < 3; k++) {
                    int dx = ghostBurst.m_188503_(25) - 12;
                    int dy = ghostBurst.m_188503_(17) - 8;
                    // Offsets fall in -12..12 by -8..8. A copy almost on top of the original (|dx|
                    // < 6 and |dy| < 4) is pushed out to x = ±9.
                    if (Math.abs(dx) < 6 && Math.abs(dy) < 4) {
                        dx = dx >= 0 ? 9 : -9;
                    }
                    // Copies get fainter with index: 150, 111 and 72 times burstA.
                    int alpha = (int) (150.0f * burstA * (1.0f - k * 0.26f));
                    if (alpha > 3) {
                        int ac = alpha << 24;
                        // & is applied before |, so each colour keeps its own RGB and swaps its
                        // alpha for ac. For the frame colour, which has zero alpha, ac is the only
                        // alpha.
                        g.m_280024_(FILL_X + dx, FILL_Y + dy, FILL_X + fillW + dx, FILL_Y + FILL_H + dy,
                            ac | fillTop & 0xFFFFFF, ac | fillBottom & 0xFFFFFF);
                        int fc = ac | ghostFrameColor;
                        g.m_280509_(BAR_X + dx, BAR_Y + dy, BAR_X + BAR_W + dx, BAR_Y + dy + 1, fc);
                        g.m_280509_(BAR_X + dx, BAR_Y + dy + BAR_H - 1, BAR_X + BAR_W + dx, BAR_Y + dy + BAR_H, fc);
                        g.m_280509_(BAR_X + dx, BAR_Y + dy, BAR_X + dx + 1, BAR_Y + dy + BAR_H, fc);
                        g.m_280509_(BAR_X + BAR_W + dx - 1, BAR_Y + dy, BAR_X + BAR_W + dx, BAR_Y + dy + BAR_H, fc);
                        g.m_280137_(mc.f_91062_, namePlain, VIEW_WIDTH / 2 + dx, NAME_Y + dy,
                            ac | ghostNameColor & 0xFFFFFF);
                    }
                }
            }
        }

        // 外框描边
        g.m_280509_(BAR_X, BAR_Y, BAR_X + BAR_W, BAR_Y + 1, frameColor);
        // The frame is drawn after every fill effect so its edges are never covered. The four
        // 4-unit ticks mark the corners two units outside the bar.
        g.m_280509_(BAR_X, BAR_Y + BAR_H - 1, BAR_X + BAR_W, BAR_Y + BAR_H, frameColor);
        g.m_280509_(BAR_X, BAR_Y, BAR_X + 1, BAR_Y + BAR_H, frameColor);
        g.m_280509_(BAR_X + BAR_W - 1, BAR_Y, BAR_X + BAR_W, BAR_Y + BAR_H, frameColor);
        g.m_280509_(BAR_X, BAR_Y - 2, BAR_X + 4, BAR_Y - 1, frameColor);
        g.m_280509_(BAR_X + BAR_W - 4, BAR_Y - 2, BAR_X + BAR_W, BAR_Y - 1, frameColor);
        g.m_280509_(BAR_X, BAR_Y + BAR_H + 1, BAR_X + 4, BAR_Y + BAR_H + 2, frameColor);
        g.m_280509_(BAR_X + BAR_W - 4, BAR_Y + BAR_H + 1, BAR_X + BAR_W, BAR_Y + BAR_H + 2, frameColor);

        // 二 / 三阶段外圈辉光
        if (phase >= 2) {
            // A fixed ring two units outside the frame, over the same rectangle as the attack
            // pulse, so the two add up when both are drawn.
            int glow = p3 ? 0x55F2CE5A : 0x5533E8FF;
            g.m_280509_(BAR_X - 2, BAR_Y - 2, BAR_X + BAR_W + 2, BAR_Y - 1, glow);
            g.m_280509_(BAR_X - 2, BAR_Y + BAR_H + 1, BAR_X + BAR_W + 2, BAR_Y + BAR_H + 2, glow);
            g.m_280509_(BAR_X - 2, BAR_Y - 2, BAR_X - 1, BAR_Y + BAR_H + 2, glow);
            g.m_280509_(BAR_X + BAR_W + 1, BAR_Y - 2, BAR_X + BAR_W + 2, BAR_Y + BAR_H + 2, glow);
        }

        if (!p3) {
            // 侧边悬挂饰（配色随阶段变化）
            int pulse = (int) (Math.sin(time * 2.6) * 3.0);
            // The left pillar grows while the right one shrinks, by the integer part of 3 sin(2.6
            // t), from -3 to 3.
            int plTop = BAR_Y - 3 - pulse;
            int plBot = BAR_Y + BAR_H + 3 + pulse;
            g.m_280509_(BAR_X - 4, plTop, BAR_X - 3, plBot, pillarL);
            g.m_280509_(BAR_X + BAR_W + 3, BAR_Y - 2 + pulse, BAR_X + BAR_W + 4, BAR_Y + BAR_H + 2 - pulse, pillarR);
        }

        // 条内右侧显示百分比
        if (!p3) {
            // Rounded percent, right-aligned 11 units in from the canvas right edge.
            String pct = Math.round(fraction * 100.0f) + "%";
            g.m_280056_(mc.f_91062_, pct, VIEW_WIDTH - 9 - mc.f_91062_.m_92895_(pct) - 2, BAR_Y + 2, pctTextColor, true);
        }

        // 三阶段：无尽环前层、名字与读数最后绘制
        if (p3) {
            // The front strand goes on after everything else, then the name and readout on top, so
            // the ring passes between the fill and the text.
            drawInfinityBand(g, true, time);
            g.m_280653_(mc.f_91062_, name, VIEW_WIDTH / 2, NAME_Y, nameColor);
            // Same seed and draws as the early name ghost, so phase three gets the same 50% ghost.
            RandomSource ghost3 = RandomSource.m_216335_(gameTick * 31L + boss.m_20148_().hashCode());
            if (ghost3.m_188503_(10) < 5) {
                int gx = (1 + ghost3.m_188503_(2)) * (ghost3.m_188499_() ? 1 : -1);
                int gy = ghost3.m_188503_(2) - 1;
                g.m_280653_(mc.f_91062_, name, VIEW_WIDTH / 2 + gx * 2, NAME_Y + gy, ghostNameColor);
            }
            drawPhaseThreeReadout(g, mc, shield, shieldLayers, shieldColor, fraction);
        }
    }

    /**
     * lastHealth starts at -1 as the new-entry marker render checks. visual is the eased fill
     * fraction drawn, and damageFlash runs from 1 down to 0.
     */
    private static final class BarAnim {
        float lastHealth = -1.0f;
        float visual = 1.0f;
        float damageFlash;
    }

    // 阶段3：用条形着色器绘制能量填充（Rect 为 FBO 像素坐标，Progress 为可见比例）
    private static void drawRainbowFill(float progress, float time, boolean shield, int shieldColor) {
        // Does nothing without the bar shader; drawBar then uses its slice fallback. For example,
        // Rect is (27, 54, 501, 90) in target pixels.
        ShaderInstance shader = LiwenyueBarShader.getShader();
        if (shader == null) {
            return;
        }
        float k = SUPERSAMPLE;
        RenderSystem.setShader(() -> shader);
        setUniform(shader, "Time", time);
        setUniform(shader, "Rect", FILL_X * k, FILL_Y * k, (FILL_X + FILL_W) * k, (FILL_Y + FILL_H) * k);
        setUniform(shader, "Progress", progress);
        setUniform(shader, "PixelScale", k);
        setUniform(shader, "Mode", shield ? 1.0f : 0.0f);  // 1=护盾色填充，0=彩虹填充
        // Splits the packed 0xRRGGBB into three 0..1 channels. For example, 0xE53935 gives about
        // (0.898, 0.224, 0.208).
        setUniform(shader, "ShieldColor", ((shieldColor >> 16) & 0xFF) / 255.0f, ((shieldColor >> 8) & 0xFF) / 255.0f, (shieldColor & 0xFF) / 255.0f);
        float x0 = FILL_X * k;
        float y0 = FILL_Y * k;
        // The quad stops at the progress edge. For example, progress 0.5 gives x1 = (9 + 79) * 3 =
        // 264. Anything under half a pixel wide is skipped.
        float x1 = (FILL_X + FILL_W * Math.max(progress, 0.0f)) * k;
        float y1 = (FILL_Y + FILL_H) * k;
        if (x1 - x0 < 0.5f) {
            return;
        }
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // The same bottom v = 0 / top v = 1 corner order as the screen quad.
        bufferbuilder.m_5483_(x0, y1, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0f, 0.0f).m_5752_();
        bufferbuilder.m_5483_(x1, y1, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0f, 0.0f).m_5752_();
        bufferbuilder.m_5483_(x1, y0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0f, 1.0f).m_5752_();
        bufferbuilder.m_5483_(x0, y0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0f, 1.0f).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
    }

    // 三阶段：无尽环带。Strand=1 画前层，0 画后层；四边形覆盖环的范围并留出边距
    private static void drawInfinityBand(GuiGraphics g, boolean front, float time) {
        // Does nothing without the infinity shader, so the ring just disappears.
        ShaderInstance shader = LiwenyueInfinityShader.getShader();
        if (shader == null) {
            return;
        }
        float cx = VIEW_WIDTH / 2.0f;
        float cy = FILL_Y + FILL_H / 2.0f;
        float pad = 9.0f;
        // The quad reaches INFINITY_AMP + 9 above and below the centre, not RY, while the shader
        // gets RY as Radii. That gives 88 ± 62 by 24 ± 23.85 in canvas units, or x 78..450 in
        // target pixels.
        float halfW = INFINITY_RX + pad;
        float halfH = INFINITY_AMP + pad;
        float k = SUPERSAMPLE;
        RenderSystem.setShader(() -> shader);
        setUniform(shader, "Time", time);
        setUniform(shader, "Strand", front ? 1.0f : 0.0f);
        setUniform(shader, "Center", cx * k, cy * k);
        setUniform(shader, "Radii", INFINITY_RX * k, INFINITY_RY * k);
        setUniform(shader, "PixelScale", k);
        float x0 = (cx - halfW) * k;
        float x1 = (cx + halfW) * k;
        float y0 = (cy - halfH) * k;
        float y1 = (cy + halfH) * k;
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        bufferbuilder.m_5483_(x0, y1, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0f, 0.0f).m_5752_();
        bufferbuilder.m_5483_(x1, y1, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0f, 0.0f).m_5752_();
        bufferbuilder.m_5483_(x1, y0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(1.0f, 1.0f).m_5752_();
        bufferbuilder.m_5483_(x0, y0, 0.0).m_6122_(255, 255, 255, 255).m_7421_(0.0f, 1.0f).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
    }

    // 三阶段右侧读数：护盾期显示剩余盾层数，否则显示血量百分比
    private static void drawPhaseThreeReadout(GuiGraphics g, Minecraft mc, boolean shield, int layers, int shieldColor, float fraction) {
        // Negative layer counts show as ×0.
        String label = shield ? "×" + Math.max(layers, 0) : Math.round(fraction * 100.0f) + "%";
        int color = shield ? (0xFF000000 | blendWhite(shieldColor, 0.40f)) : 0xFFFFF6E0;
        int x = VIEW_WIDTH - 9 - mc.f_91062_.m_92895_(label);
        g.m_280056_(mc.f_91062_, label, x - 2, BAR_Y + 3, color, true);
    }

    // 椭圆轨道点线：靠近头部角度的点更亮
    private static void drawOrbitLine(GuiGraphics g, float cx, float cy, float rx, float ry, float headAng, int color, int segments) {
        // Keeps the RGB and the original alpha separately so the alpha can be raised near the head
        // and then put back together.
        int rgb = color & 0xFFFFFF;
        int baseA = (color >>> 24) & 0xFF;
        float twoPi = 6.2831855f;
        // Java % keeps the sign of the operand, so a negative angle such as -time * 0.9 is wrapped
        // into [0, 2π) here and again for d below.
        float head = headAng % twoPi;
        if (head < 0.0f) {
            head += twoPi;
        }
        for (int i = 0; i < segments; i++) {
            float ang = twoPi * i / segments;
            int px = (int) (cx + (float) Math.cos(ang) * rx);
            int py = (int) (cy + (float) Math.sin(ang) * ry);
            float d = (ang - head) % twoPi;
            if (d < 0.0f) {
                d += twoPi;
            }
            // Folds the angular distance into [0, π], so dots on both sides of the head light up
            // evenly.
            if (d > (float) Math.PI) {
                d = twoPi - d;
            }
            // 与头部的角距越小越亮
            int a = baseA;
            // For example, with base alpha 0x55 = 85, dots within 0.35 rad get 215, and dots
            // within 0.55 rad get 140.
            if (d < 0.35f) {
                a = Math.min(255, baseA + 130);
            } else if (d < 0.55f) {
                a = baseA + 55;
            }
            g.m_280509_(px, py, px + 1, py + 1, (a << 24) | rgb);
        }
    }

    // HSV（各分量 0..1）转 RGB
    private static int hsvToRgb(float h, float s, float v) {
        // Wraps negative hues into [0, 1) before scaling into six sectors. For example, h = 0.5
        // gives hh = 3, which is sector 3.
        float hh = (h % 1.0f + 1.0f) % 1.0f * 6.0f;
        int i = (int) Math.floor(hh);
        float f = hh - i;
        float p = v * (1.0f - s);
        float q = v * (1.0f - s * f);
        float t = v * (1.0f - s * (1.0f - f));
        float r;
        float gg;
        float b;
        // hh is always below 6, so i is 0..5 and the default case is sector 5. For example, sector
        // 3 with s = 0.8 and v = 1 gives (51, 255, 255).
        switch (i % 6) {
            case 0 -> { r = v; gg = t; b = p; }
            case 1 -> { r = q; gg = v; b = p; }
            case 2 -> { r = p; gg = v; b = t; }
            case 3 -> { r = p; gg = q; b = v; }
            case 4 -> { r = t; gg = p; b = v; }
            default -> { r = v; gg = p; b = q; }
        }
        // Packs RGB with no alpha byte; callers OR in 0xFF000000 themselves.
        return ((int) (r * 255.0f) << 16) | ((int) (gg * 255.0f) << 8) | (int) (b * 255.0f);
    }

    // 按比例向白色混合
    private static int blendWhite(int rgb, float amount) {
        int r = (rgb >> 16) & 0xFF;
        int gg = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        // Moves each channel that fraction of the way to 255. For example, red 229 at 0.35 becomes
        // 238, and 57 becomes 126. Amounts outside 0..1 are not clamped.
        r = (int) (r + (255 - r) * amount);
        gg = (int) (gg + (255 - gg) * amount);
        b = (int) (b + (255 - b) * amount);
        return (r << 16) | (gg << 8) | b;
    }
}
