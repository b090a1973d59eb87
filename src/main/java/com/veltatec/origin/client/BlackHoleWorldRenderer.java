/*
 * Draws black hole entities near the camera as scaled spheres using a custom shader that samples a
 * copy of the already rendered scene and a depth copy. The work is split across two render stages.
 * At AFTER_BLOCK_ENTITIES the main target's depth is blitted into opaqueDepthTarget. At
 * AFTER_WEATHER visible black holes are gathered, sorted far to near, and each one gets a fresh
 * colour copy of the main target before its sphere is drawn. Both offscreen targets are static,
 * created lazily and resized to match the main target, so the depth pass must run earlier in the
 * frame for anything to be drawn.
 */
package com.veltatec.origin.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.veltatec.origin.Enitiy.BlackHoleEntity;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class BlackHoleWorldRenderer {
    /**
     * Sphere tessellation: 40 latitude bands by 80 longitude slices, two triangles each, gives
     * 6400 triangles (19200 vertices) per black hole.
     */
    private static final int LATITUDE_SEGMENTS = 40;
    private static final int LONGITUDE_SEGMENTS = 80;
    private static final double QUERY_RANGE = 256.0;
    /**
     * Maximum extra tilt either way on each of X and Z, in radians (20 degrees).
     */
    private static final float RANDOM_TILT_RANGE = (float) Math.toRadians(20.0F);
    /**
     * Base spin in radians per tick; each black hole scales it by a per-UUID factor between 0.82
     * and 1.18.
     */
    private static final float PHOTON_RING_SPIN_SPEED = 0.016F;
    private static final Quaternionf BASE_DISK_ROTATION = new Quaternionf()
            .rotateZ((float) Math.toRadians(16.0F))
            .rotateX((float) Math.toRadians(-28.0F));

    /**
     * Holds the colour copy sampled as DiffuseSampler; recopied before every sphere.
     */
    private static TextureTarget sceneCopyTarget;
    /**
     * Holds the depth captured at AFTER_BLOCK_ENTITIES; stays null until that stage has run once.
     */
    private static TextureTarget opaqueDepthTarget;

    private BlackHoleWorldRenderer() {
    }

    @SubscribeEvent
    public static void renderBlackHoles(RenderLevelStageEvent event) {
        // Depth is taken at this earlier stage so later passes such as weather are not part of it.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
            captureOpaqueDepth(event);
            return;
        }

        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        ShaderInstance shader = BlackHoleRenderType.getShader();
        if (shader == null) {
            return;
        }

        Vec3 cameraPos = event.getCamera().m_90583_();
        // Inflating a zero-size box by 256 gives a 512-block cube centred on the camera.
        AABB queryBox = new AABB(cameraPos, cameraPos).m_82400_(QUERY_RANGE);
        List<BlackHoleEntity> blackHoles = minecraft.f_91073_.m_6443_(
                BlackHoleEntity.class,
                queryBox,
                entity -> entity.m_6084_()
                        && event.getFrustum().m_113029_(entity.m_20191_().m_82400_(entity.getVisualRadius() * 2.5F))
        );
        if (blackHoles.isEmpty()) {
            return;
        }
        // Farthest first, so nearer black holes distort the ones behind them
        blackHoles.sort(Comparator.comparingDouble(entity -> -cameraPos.m_82557_(entity.m_20182_())));

        // Without a captured depth copy the shader has nothing to bind as DepthSampler, so nothing
        // is drawn.
        if (opaqueDepthTarget == null) {
            return;
        }

        PoseStack modelViewStack = RenderSystem.getModelViewStack();
        modelViewStack.m_85836_();
        modelViewStack.m_166856_();
        // The stack state changed here is undone after the loop, so later rendering sees the
        // original model-view matrix.
        modelViewStack.m_252931_(event.getPoseStack().m_85850_().m_252922_());
        RenderSystem.applyModelViewMatrix();

        RenderSystem.disableBlend();
        // With the depth test off the sphere is not clipped by world geometry through the fixed
        // pipeline; the opaque depth copy is handed to the shader as DepthSampler instead.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        RenderTarget mainTarget = minecraft.m_91385_();
        ensureSceneCopyTarget(mainTarget);
        for (BlackHoleEntity blackHole : blackHoles) {
            // Copying per black hole means each later (nearer) sphere samples a scene that already
            // includes the farther ones.
            copyColor(mainTarget, sceneCopyTarget);
            // copyColor leaves framebuffer 0 bound, so the main target has to be bound again
            // before drawing.
            mainTarget.m_83947_(false);
            shader.m_173350_("DiffuseSampler", sceneCopyTarget.m_83975_());
            shader.m_173350_("DepthSampler", opaqueDepthTarget.m_83980_());
            renderBlackHole(shader, blackHole, cameraPos, event.getPartialTick());
        }

        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);

        modelViewStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
    }

    private static void captureOpaqueDepth(RenderLevelStageEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        RenderTarget mainTarget = minecraft.m_91385_();
        ensureOpaqueDepthTarget(mainTarget);
        copyDepth(mainTarget, opaqueDepthTarget);
        mainTarget.m_83947_(false);
    }

    /**
     * Places, orients and scales a unit sphere for one black hole, sets per-draw uniforms, then
     * uploads and draws it; the pose stack and model-view matrix are restored on every return
     * path.
     */
    private static void renderBlackHole(ShaderInstance shader, BlackHoleEntity blackHole, Vec3 cameraPos, float partialTick) {
        PoseStack poseStack = RenderSystem.getModelViewStack();
        poseStack.m_85836_();

        // Position relative to the camera, blended by partialTick between two entity coordinates.
        double x = Mth.m_14139_(partialTick, blackHole.f_19790_, blackHole.m_20185_()) - cameraPos.f_82479_;
        double y = Mth.m_14139_(partialTick, blackHole.f_19791_, blackHole.m_20186_()) - cameraPos.f_82480_;
        double z = Mth.m_14139_(partialTick, blackHole.f_19792_, blackHole.m_20189_()) - cameraPos.f_82481_;

        // Grow in over the first 10 ticks, shrink away between ticks 170 and 200
        float age = blackHole.f_19797_ + partialTick;
        float fadeIn = Mth.m_14036_(age / 10.0F, 0.0F, 1.0F);
        // Example: age 5 gives fadeIn 0.5; age 185 gives fadeOut 1 - 15/30 = 0.5; at age 200 or
        // later the scale is 0 and the early return skips the draw.
        float fadeOut = 1.0F - Mth.m_14036_((age - 170.0F) / 30.0F, 0.0F, 1.0F);
        float scale = blackHole.getVisualRadius() * fadeIn * fadeOut;
        if (scale <= 0.001F) {
            poseStack.m_85849_();
            RenderSystem.applyModelViewMatrix();
            return;
        }

        // The camera in the sphere's local unit space: the offset is un-rotated with the conjugate
        // of the disk rotation and divided by the scale, so the shader can work against a radius
        // of 1.
        Vector3f cameraObjectSpace = new Vector3f((float) -x, (float) -y, (float) -z);
        Quaternionf diskRotation = getDiskRotation(blackHole, partialTick);
        new Quaternionf(diskRotation).conjugate().transform(cameraObjectSpace);
        cameraObjectSpace.div(scale);
        poseStack.m_85837_(x, y, z);
        poseStack.m_252781_(diskRotation);
        poseStack.m_85841_(scale, scale, scale);
        RenderSystem.applyModelViewMatrix();

        // Each uniform is looked up and set only if present, so a shader lacking it still draws.
        if (shader.m_173348_("CameraPos") != null) {
            shader.m_173348_("CameraPos").m_5889_(cameraObjectSpace.x, cameraObjectSpace.y, cameraObjectSpace.z);
        }

        if (shader.m_173348_("Time") != null && Minecraft.m_91087_().f_91073_ != null) {
            // Game time plus partialTick, scaled by 0.04, gives a smoothly rising time value.
            shader.m_173348_("Time").m_5985_((Minecraft.m_91087_().f_91073_.m_46467_() + partialTick) * 0.04F);
        }

        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        addSphere(bufferBuilder);

        // Cull back faces only while the camera is outside the unit sphere
        if (cameraObjectSpace.lengthSquared() > 1.05F) {
            RenderSystem.enableCull();
        } else {
            RenderSystem.disableCull();
        }

        RenderSystem.setShader(() -> shader);
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        poseStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
    }

    /**
     * Builds a per-entity orientation that is stable across frames: a random start angle, random X
     * and Z tilts and a random spin rate all come from the UUID with fixed salts, and the spin
     * angle advances with age.
     */
    private static Quaternionf getDiskRotation(BlackHoleEntity blackHole, float partialTick) {
        UUID uuid = blackHole.m_20148_();
        float spin = getRandomAngle(uuid, 521288629L);
        // The unit value is mapped linearly onto the range -RANDOM_TILT_RANGE to
        // +RANDOM_TILT_RANGE.
        float tiltX = Mth.m_14179_(getRandomUnit(uuid, 1386533246L), -RANDOM_TILT_RANGE, RANDOM_TILT_RANGE);
        float tiltZ = Mth.m_14179_(getRandomUnit(uuid, 2084540882L), -RANDOM_TILT_RANGE, RANDOM_TILT_RANGE);
        float spinRate = PHOTON_RING_SPIN_SPEED * (0.82F + getRandomUnit(uuid, 2586297313L) * 0.36F);
        float orbit = (blackHole.f_19797_ + partialTick) * spinRate;
        return new Quaternionf(BASE_DISK_ROTATION)
                .rotateY(spin + orbit)
                .rotateX(tiltX)
                .rotateZ(tiltZ);
    }

    /**
     * Scales the unit value by 2 pi to a full-turn angle in radians.
     */
    private static float getRandomAngle(UUID uuid, long salt) {
        return getRandomUnit(uuid, salt) * 6.2831855F;
    }

    // Deterministic value in [0, 1) derived from the UUID and salt via a 64-bit mix
    private static float getRandomUnit(UUID uuid, long salt) {
        long hash = uuid.getMostSignificantBits() ^ Long.rotateLeft(uuid.getLeastSignificantBits(), 17) ^ salt;
        hash ^= hash >>> 33;
        hash *= 0xFF51AFD7ED558CCDL;
        hash ^= hash >>> 33;
        hash *= 0xC4CEB9FE1A85EC53L;
        hash ^= hash >>> 33;
        // The unsigned shift drops the sign bit, so the quotient is never negative.
        return (float) ((hash >>> 1) / (double) Long.MAX_VALUE);
    }

    /**
     * theta runs from -pi/2 at the bottom band to +pi/2 at the top, and phi runs a full turn; each
     * cell is split into two triangles that share the theta0-phi0 to theta1-phi1 diagonal.
     */
    private static void addSphere(BufferBuilder bufferBuilder) {
        for (int lat = 0; lat < LATITUDE_SEGMENTS; lat++) {
            float v0 = lat / (float) LATITUDE_SEGMENTS;
            float v1 = (lat + 1) / (float) LATITUDE_SEGMENTS;
            float theta0 = (v0 - 0.5F) * 3.1415927F;
            float theta1 = (v1 - 0.5F) * 3.1415927F;

            for (int lon = 0; lon < LONGITUDE_SEGMENTS; lon++) {
                float u0 = lon / (float) LONGITUDE_SEGMENTS;
                float u1 = (lon + 1) / (float) LONGITUDE_SEGMENTS;
                float phi0 = u0 * 6.2831855F;
                float phi1 = u1 * 6.2831855F;

                addTriangle(bufferBuilder, theta0, phi0, theta1, phi0, theta1, phi1);
                addTriangle(bufferBuilder, theta0, phi0, theta1, phi1, theta0, phi1);
            }
        }
    }

    private static void addTriangle(BufferBuilder bufferBuilder, float thetaA, float phiA, float thetaB, float phiB, float thetaC, float phiC) {
        addVertex(bufferBuilder, thetaA, phiA);
        addVertex(bufferBuilder, thetaB, phiB);
        addVertex(bufferBuilder, thetaC, phiC);
    }

    /**
     * Converts spherical angles to a point on the unit sphere, with y as the pole axis, and writes
     * it with opaque white colour.
     */
    private static void addVertex(BufferBuilder bufferBuilder, float theta, float phi) {
        float cosTheta = Mth.m_14089_(theta);
        float x = cosTheta * Mth.m_14089_(phi);
        float y = Mth.m_14031_(theta);
        float z = cosTheta * Mth.m_14031_(phi);
        bufferBuilder.m_5483_(x, y, z).m_6122_(255, 255, 255, 255).m_5752_();
    }

    /**
     * Creates the colour copy on first use and resizes it whenever the main target's size changes;
     * the false flag matches that no depth is needed for it.
     */
    private static void ensureSceneCopyTarget(RenderTarget mainTarget) {
        if (sceneCopyTarget == null) {
            sceneCopyTarget = new TextureTarget(mainTarget.f_83915_, mainTarget.f_83916_, false, Minecraft.f_91002_);
            // Linear filtering lets the shader sample the scene at offset, non-pixel-aligned
            // coordinates.
            sceneCopyTarget.m_83936_(GL11.GL_LINEAR);
        } else if (sceneCopyTarget.f_83915_ != mainTarget.f_83915_ || sceneCopyTarget.f_83916_ != mainTarget.f_83916_) {
            sceneCopyTarget.m_83941_(mainTarget.f_83915_, mainTarget.f_83916_, Minecraft.f_91002_);
            sceneCopyTarget.m_83936_(GL11.GL_LINEAR);
        }
    }

    /**
     * Same lifecycle as the colour copy, but created with the true flag and nearest filtering,
     * since the texture is used as depth data.
     */
    private static void ensureOpaqueDepthTarget(RenderTarget mainTarget) {
        if (opaqueDepthTarget == null) {
            opaqueDepthTarget = new TextureTarget(mainTarget.f_83915_, mainTarget.f_83916_, true, Minecraft.f_91002_);
            opaqueDepthTarget.m_83936_(GL11.GL_NEAREST);
        } else if (opaqueDepthTarget.f_83915_ != mainTarget.f_83915_ || opaqueDepthTarget.f_83916_ != mainTarget.f_83916_) {
            opaqueDepthTarget.m_83941_(mainTarget.f_83915_, mainTarget.f_83916_, Minecraft.f_91002_);
            opaqueDepthTarget.m_83936_(GL11.GL_NEAREST);
        }
    }

    /**
     * Blits the full colour buffer with nearest filtering and then binds framebuffer 0, which the
     * caller must account for.
     */
    private static void copyColor(RenderTarget source, RenderTarget target) {
        RenderSystem.assertOnRenderThreadOrInit();
        GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
        GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, target.f_83920_);
        GlStateManager._glBlitFrameBuffer(
                0, 0, source.f_83915_, source.f_83916_,
                0, 0, target.f_83915_, target.f_83916_,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST
        );
        GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    /**
     * Same as copyColor but copies only the depth bit; a depth blit with GL_NEAREST is required by
     * OpenGL.
     */
    private static void copyDepth(RenderTarget source, RenderTarget target) {
        RenderSystem.assertOnRenderThreadOrInit();
        GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
        GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, target.f_83920_);
        GlStateManager._glBlitFrameBuffer(
                0, 0, source.f_83915_, source.f_83916_,
                0, 0, target.f_83915_, target.f_83916_,
                GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST
        );
        GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

}
