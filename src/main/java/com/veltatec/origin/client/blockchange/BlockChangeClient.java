/*
 * Draws a timed full-screen post-process over the world. start records the style, center, radius
 * and hold time, and the render hook then draws one screen quad per frame with the block_change
 * shader after cutout blocks. Each frame, the main color and depth buffers are blitted into two
 * private copies, which are fed to the shader with an icon atlas and a set of uniforms, and render
 * state is restored afterwards. All state is static and shared. A millisecond clock drives a front
 * that grows at a fixed speed, holds, then shrinks below zero, at which point stop clears the
 * effect; leaving the world or logging out also stops it.
 */
package com.veltatec.origin.client.blockchange;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlConst;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.veltatec.origin.origincore;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Full-screen world post-process effect drawn with the block_change shader. It runs right after
 * cutout blocks, using copies of the color and depth buffers; the effect front spreads outward
 * from the center, holds at full radius and then pulls back.
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class BlockChangeClient {

    /**
     * Front speed in blocks per second, used for both growth and shrink; at 32, a 192-block radius
     * fills in 6 seconds.
     */
    private static final float SPREAD_SPEED = 32.0f;
    /** Width of the travelling front's softness band, in blocks. */
    private static final float FRONT_SOFTNESS = 8.0f;
    /** How long the sky strength takes to fade in (and later fade out at most), in seconds. */
    private static final float SKY_FADE_IN_SECONDS = 2.5f;
    /**
     * Upper bound on the sky fade-out; shorter pull-backs fade faster, see skyStrength.
     */
    private static final float SKY_FADE_OUT_SECONDS = 2.0f;
    /** Layer count passed to the shader. */
    private static final int LAYERS = 16;
    private static final float LIGHT_MIX = 0.35f;
    /** Icon scale passed to the shader. */
    private static final float ICON_SCALE = 0.5f;

    /** Default hold time at full radius, in ticks. */
    public static final int DEFAULT_HOLD_TICKS = 100;

    /**
     * Set by start and cleared by stop; the render hook and isReversing check it first.
     */
    private static boolean active;
    private static long startMillis;
    /**
     * Milliseconds spent at full radius; start overwrites it, and the initial 5000 equals
     * DEFAULT_HOLD_TICKS at 50 ms per tick.
     */
    private static long holdMillis = 5000L;
    private static BlockChangeStyle style = BlockChangeStyle.COSMIC;
    /**
     * Requested radius in blocks; zero or below makes effectRadius fall back to the
     * render-distance option.
     */
    private static float radius;
    /** Effect center in world coords; NaN = follow the player. */
    private static double centerX = Double.NaN;
    /**
     * Y and Z are only read when X is not NaN, so NaN in X alone switches to a camera-centered
     * effect.
     */
    private static double centerY = Double.NaN;
    private static double centerZ = Double.NaN;

    /**
     * Reverse state: when the pull-back began and the front radius at that moment, so shrinking
     * continues from wherever growth had reached.
     */
    private static boolean reversing;
    private static long reverseStartMillis;
    private static float reverseStartFront;

    /**
     * Built lazily in ensureTargets and reused across frames, resized to match the main target.
     */
    private static TextureTarget colorCopy;
    private static TextureTarget depthCopy;

    private BlockChangeClient() {
    }

    /**
     * Start the effect.
     *
     * @param holdTicks       keep the wave at full radius for this long before it pulls back
     * @param radiusBlocks    effect radius; 0 or less uses the render distance
     * @param centerX/Y/Z     world center; pass NaN to center on the player
     */
    public static void start(BlockChangeStyle style, int holdTicks, float radiusBlocks,
                             double centerX, double centerY, double centerZ) {
        // Does nothing when either checked client field is null, so the effect cannot start before
        // a world is open.
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91063_ == null) {
            return;
        }
        BlockChangeClient.style = style == null ? BlockChangeStyle.COSMIC : style;
        // Ticks are converted at 50 ms each, with negatives clamped to zero; for example, 100
        // ticks gives 5000 ms.
        BlockChangeClient.holdMillis = Math.max(holdTicks, 0) * 50L;
        BlockChangeClient.radius = radiusBlocks;
        BlockChangeClient.centerX = centerX;
        BlockChangeClient.centerY = centerY;
        BlockChangeClient.centerZ = centerZ;
        // Restarting resets the clock and clears reversing, so a call during a pull-back begins a
        // fresh spread from radius zero.
        BlockChangeClient.startMillis = Util.m_137550_();
        BlockChangeClient.reversing = false;
        BlockChangeClient.active = true;
        origincore.LOGGER.info("[BlockChange] 方块渲染更改开始: 风格={}, 保持={}tick, 半径={}格, 蔓延速度={}格/秒, 中心={}",
            BlockChangeClient.style, holdTicks,
            radiusBlocks <= 0 ? "自动(渲染距离)" : radiusBlocks,
            SPREAD_SPEED,
            Double.isNaN(centerX) ? "玩家位置" : String.format("(%.1f, %.1f, %.1f)", centerX, centerY, centerZ));
    }

    /** Pull the wave back (reverse spread) starting now; stops once the front collapses. */
    public static void beginReverse() {
        // Repeat calls are ignored, so neither an outside call nor the render hook's auto-reverse
        // can restart the shrink clock.
        if (!active || reversing) {
            return;
        }
        reversing = true;
        reverseStartMillis = Util.m_137550_();
        // forwardFrontRadius ignores the reversing flag, so this still reads the grown front,
        // capped at effectRadius.
        reverseStartFront = forwardFrontRadius();
        origincore.LOGGER.info("[BlockChange] 方块渲染更改开始收回: 波前={}格", reverseStartFront);
    }

    public static void stop() {
        if (active) {
            origincore.LOGGER.info("[BlockChange] 方块渲染更改结束");
        }
        active = false;
        reversing = false;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isReversing() {
        return active && reversing;
    }

    private static float effectRadius() {
        if (radius > 0) {
            return radius;
        }
        // Falls back to the option value times 16 blocks per chunk; for example, 12 gives 192
        // blocks. The value is read on every call, so changing the setting takes effect
        // mid-effect.
        return Minecraft.m_91087_().f_91066_.m_193772_() * 16.0f;
    }

    /** Forward front radius (0 → effectRadius), capped at effectRadius. */
    private static float forwardFrontRadius() {
        // For example, 2.5 s after start the front is at 80 blocks; it stops growing at
        // effectRadius, but time keeps counting for the hold.
        float seconds = (Util.m_137550_() - startMillis) / 1000.0f;
        return Math.min(effectRadius(), seconds * SPREAD_SPEED);
    }

    /** Current front radius, either forward growth or reverse shrink (may go negative). */
    private static float currentFrontRadius() {
        if (!reversing) {
            return forwardFrontRadius();
        }
        float seconds = (Util.m_137550_() - reverseStartMillis) / 1000.0f;
        // Keeps shrinking below zero; the render hook stops the effect once this reaches
        // -FRONT_SOFTNESS. From a 192-block front that takes (192+8)/32 = 6.25 s.
        return reverseStartFront - seconds * SPREAD_SPEED;
    }

    /** Smoothstep global sky/background strength — by time, not by front radius. */
    private static float skyStrength() {
        long now = Util.m_137550_();
        if (!reversing) {
            float seconds = (now - startMillis) / 1000.0f;
            float x = Math.min(1.0f, seconds / SKY_FADE_IN_SECONDS);
            // Smoothstep 3x²−2x³ over 2.5 s: at 1.25 s, x is 0.5 and the strength is 0.5, reaching
            // 1 and staying there from 2.5 s on.
            return x * x * (3.0f - 2.0f * x);
        }
        // The fade-out matches the time the front needs to reach -FRONT_SOFTNESS, floored at 0.1 s
        // and capped at 2 s. A front at 0 gives (0+8)/32 = 0.25 s, while a front at 192 gives 6.25
        // s, which is capped to 2.0.
        float reverseDuration = Math.min(SKY_FADE_OUT_SECONDS,
            Math.max((reverseStartFront + FRONT_SOFTNESS) / SPREAD_SPEED, 0.1f));
        float seconds = (now - reverseStartMillis) / 1000.0f;
        float x = Math.min(1.0f, seconds / reverseDuration);
        // Mirror of the fade-in: falls from 1 to 0 and stays at 0 once the duration has passed.
        return 1.0f - (x * x * (3.0f - 2.0f * x));
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (!active || event.getStage() != RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }
        ShaderInstance shader = BlockChangeShader.getShader();
        // A null shader leaves the effect active but drawing nothing; the timers still run, but
        // auto-reverse and stop are only reached after this check.
        if (shader == null) {
            return;
        }

        float radiusBlocks = effectRadius();
        // Auto-reverse once the spread has filled radius + hold.
        if (!reversing) {
            // For example, with radius 192 the spread takes 6000 ms, so with the default 5000 ms
            // hold the pull-back starts 11 s after start.
            long spreadMillis = (long) ((radiusBlocks / SPREAD_SPEED) * 1000.0f);
            if (Util.m_137550_() - startMillis >= spreadMillis + holdMillis) {
                beginReverse();
            }
        }
        float frontRadius = currentFrontRadius();
        // Stops only when the front is a full softness width below zero, so the soft band also
        // shrinks away before the effect ends.
        if (reversing && frontRadius <= -FRONT_SOFTNESS) {
            stop();
            return;
        }
        // Skips the first instant of growth, while the front is still about zero.
        if (!reversing && frontRadius <= 0.01f) {
            return;
        }

        // Always measured from start, also during the pull-back, so the Time uniform never jumps
        // back.
        float elapsedSeconds = (Util.m_137550_() - startMillis) / 1000.0f;

        AbstractTexture atlas = minecraft.m_91097_().m_118506_(style.atlas());
        int atlasId = atlas.m_117963_();
        // A non-positive id means the atlas has no GL texture; the frame is skipped instead of
        // binding nothing.
        if (atlasId <= 0) {
            return;
        }
        applyAtlasFilter(style.atlas(), atlasId);

        RenderTarget mainTarget = minecraft.m_91385_();
        // Must run before the blits so that both copies match the main target's current size.
        ensureTargets(mainTarget);

        // The shader samples these copies rather than the main target, because this pass draws
        // into the main target.
        copyColor(mainTarget, colorCopy);
        copyDepth(mainTarget, depthCopy);

        // The blits end by binding framebuffer 0, so the main target is bound again here as the
        // draw destination.
        mainTarget.m_83947_(false);

        // Copied because JOML mul and invert change the matrix in place, which would otherwise
        // alter the event's projection. The inverse lets the shader turn screen position and depth
        // into positions relative to CameraPos.
        Matrix4f projection = new Matrix4f(event.getProjectionMatrix());
        Matrix4f viewRotProjection = projection.mul(event.getPoseStack().m_85850_().m_252922_());
        Matrix4f invViewProj = viewRotProjection.invert();

        shader.m_173350_("DiffuseSampler", colorCopy.m_83975_());
        shader.m_173350_("DepthSampler", depthCopy.m_83980_());
        shader.m_173350_("IconSampler", atlasId);

        setUniform(shader, "InvViewProj", invViewProj);
        setUniform(shader, "CameraPos",
            (float) event.getCamera().m_90583_().f_82479_,
            (float) event.getCamera().m_90583_().f_82480_,
            (float) event.getCamera().m_90583_().f_82481_);
        // Zero offset when no center was set, so the effect is centered on the camera and moves
        // with it.
        float ex = 0.0f, ey = 0.0f, ez = 0.0f;
        if (!Double.isNaN(centerX)) {
            ex = (float) (centerX - event.getCamera().m_90583_().f_82479_);
            ey = (float) (centerY - event.getCamera().m_90583_().f_82480_);
            ez = (float) (centerZ - event.getCamera().m_90583_().f_82481_);
        }
        setUniform(shader, "EffectCenterRel", ex, ey, ez);
        setUniform(shader, "Time", elapsedSeconds);
        setUniform(shader, "Strength", 1.0f);
        setUniform(shader, "SkyStrength", skyStrength());
        setUniform(shader, "Radius", radiusBlocks);
        setUniform(shader, "FrontRadius", frontRadius);
        setUniform(shader, "LayerCount", (float) LAYERS);
        setUniform(shader, "IconFrames", (float) style.iconFrames());
        setUniform(shader, "IconScale", ICON_SCALE);
        setUniform(shader, "LightMix", LIGHT_MIX);
        setUniform(shader, "BgColor", style.bgRed(), style.bgGreen(), style.bgBlue());
        setUniform(shader, "BgPulse", style.pulseGreen(), style.pulseBlue(), 0.0f);
        setUniform(shader, "IconColorMode", style.iconColorMode());
        setUniform(shader, "FixedIconColor", style.iconRed(), style.iconGreen(), style.iconBlue());
        setUniform(shader, "SymbolSalt", style.symbolSalt());

        // Depth test and depth writes are off, so the full-screen quad is not rejected by scene
        // depth and does not write its own; cull is off so winding does not matter.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShader(() -> shader);

        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        // Four clip-space corners from -1 to 1 cover the whole viewport; only positions are
        // written.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85814_);
        bufferBuilder.m_5483_(-1.0, -1.0, 0.0).m_5752_();
        bufferBuilder.m_5483_(1.0, -1.0, 0.0).m_5752_();
        bufferBuilder.m_5483_(1.0, 1.0, 0.0).m_5752_();
        bufferBuilder.m_5483_(-1.0, 1.0, 0.0).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());

        // Turns back on the cull, depth test and depth writes this pass disabled; blend is left
        // disabled.
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Clears the active flag once the level is gone, so it does not stay set after leaving a
        // world.
        if (event.phase != TickEvent.Phase.END || !active) {
            return;
        }
        if (Minecraft.m_91087_().f_91073_ == null) {
            stop();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        stop();
    }

    /**
     * Lazily creates the two copies on first draw and resizes them whenever the main target's size
     * changes. The color copy has no depth attachment and the depth copy has one; both use nearest
     * filtering so texels map one to one to screen pixels.
     */
    private static void ensureTargets(RenderTarget mainTarget) {
        if (colorCopy == null) {
            colorCopy = new TextureTarget(mainTarget.f_83915_, mainTarget.f_83916_, false, Minecraft.f_91002_);
            colorCopy.m_83936_(GlConst.GL_NEAREST);
        } else if (colorCopy.f_83915_ != mainTarget.f_83915_ || colorCopy.f_83916_ != mainTarget.f_83916_) {
            colorCopy.m_83941_(mainTarget.f_83915_, mainTarget.f_83916_, Minecraft.f_91002_);
            colorCopy.m_83936_(GlConst.GL_NEAREST);
        }
        if (depthCopy == null) {
            depthCopy = new TextureTarget(mainTarget.f_83915_, mainTarget.f_83916_, true, Minecraft.f_91002_);
            depthCopy.m_83936_(GlConst.GL_NEAREST);
        } else if (depthCopy.f_83915_ != mainTarget.f_83915_ || depthCopy.f_83916_ != mainTarget.f_83916_) {
            depthCopy.m_83941_(mainTarget.f_83915_, mainTarget.f_83916_, Minecraft.f_91002_);
            depthCopy.m_83936_(GlConst.GL_NEAREST);
        }
    }

    /**
     * Atlases already switched to linear filtering; Set.add returns false on a repeat, so each
     * atlas is changed only once.
     */
    private static final Set<ResourceLocation> FILTERED_ATLASES = new HashSet<>();

    /**
     * Each setter looks the uniform up by name and skips it when the shader does not declare it,
     * so a shader without some uniform still draws.
     */
    private static void setUniform(ShaderInstance shader, String name, Matrix4f matrix) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5679_(matrix);
        }
    }

    /**
     * Sets linear min and mag filtering on the atlas texture and leaves that texture bound.
     */
    private static void applyAtlasFilter(ResourceLocation atlas, int textureId) {
        if (!FILTERED_ATLASES.add(atlas)) {
            return;
        }
        GlStateManager._bindTexture(textureId);
        GlStateManager._texParameter(GlConst.GL_TEXTURE_2D, GlConst.GL_TEXTURE_MIN_FILTER, GlConst.GL_LINEAR);
        GlStateManager._texParameter(GlConst.GL_TEXTURE_2D, GlConst.GL_TEXTURE_MAG_FILTER, GlConst.GL_LINEAR);
    }

    private static void setUniform(ShaderInstance shader, String name, float v0) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5985_(v0);
        }
    }

    private static void setUniform(ShaderInstance shader, String name, int v0) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_142617_(v0);
        }
    }

    private static void setUniform(ShaderInstance shader, String name, float v0, float v1, float v2) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5889_(v0, v1, v2);
        }
    }

    private static void copyColor(RenderTarget source, RenderTarget target) {
        RenderSystem.assertOnRenderThreadOrInit();
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, source.f_83920_);
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, target.f_83920_);
        // Source and target rectangles are the same size because ensureTargets matched them first,
        // so the copy is pixel for pixel.
        GlStateManager._glBlitFrameBuffer(
            0, 0, source.f_83915_, source.f_83916_,
            0, 0, target.f_83915_, target.f_83916_,
            GlConst.GL_COLOR_BUFFER_BIT, GlConst.GL_NEAREST
        );
        GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, 0);
    }

    private static void copyDepth(RenderTarget source, RenderTarget target) {
        RenderSystem.assertOnRenderThreadOrInit();
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, source.f_83920_);
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, target.f_83920_);
        // OpenGL only allows nearest filtering when blitting the depth buffer.
        GlStateManager._glBlitFrameBuffer(
            0, 0, source.f_83915_, source.f_83916_,
            0, 0, target.f_83915_, target.f_83916_,
            GlConst.GL_DEPTH_BUFFER_BIT, GlConst.GL_NEAREST
        );
        GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, 0);
    }
}
