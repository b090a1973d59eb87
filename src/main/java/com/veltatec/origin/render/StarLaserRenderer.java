/*
 * Draws a StarLaserEntity with the same LightEffectShaders shader and additive state as the halo
 * renderer, in one of two looks chosen by the entity's phase. In PHASE_STAR it draws a single star
 * quad. In any other phase it aims a twelve-sided open tube of LASER_LENGTH along a computed
 * direction in beam mode and adds a smaller star quad at the origin. drawPlane and drawBeam write
 * the vertices, then apply binds the shader and sets uniforms through setFloat before the buffer
 * is uploaded.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.StarLaserEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class StarLaserRenderer extends EntityRenderer<StarLaserEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/white.png");
    private static final int MODE_STAR = 5;
    private static final int MODE_BEAM = 6;
    private static final float STAR_RADIUS = 1.35F;
    private static final float BEAM_RADIUS = 0.22F;
    private static final int BEAM_SEGMENTS = 12;

    public StarLaserRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(StarLaserEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ShaderInstance shader = LightEffectShaders.getShader();
        if (shader == null) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        float time = entity.getEffectSeconds(partialTick);
        if (entity.getPhase() == StarLaserEntity.PHASE_STAR) {
            poseStack.m_85836_();
            // The star quad is turned by f_114476_.m_253208_() instead of the entity's own angles,
            // so its facing ignores the entity's yaw and pitch.
            poseStack.m_252781_(this.f_114476_.m_253208_());
            // STAR_RADIUS fills both the radius and intensity slots, so this star has a half-size
            // of 1.35 and an intensity of 1.35.
            drawPlane(poseStack, shader, time, 0.0F, 1.0F, STAR_RADIUS, STAR_RADIUS, MODE_STAR);
            poseStack.m_85849_();
        } else {
            Vec3 dir;
            // A LivingEntity owner supplies the direction through m_20252_ at this partial tick.
            // Any other owner falls back to the synced pitch and yaw, and so does no owner, since
            // instanceof is false for null.
            if (entity.m_19749_() instanceof LivingEntity owner) {
                dir = owner.m_20252_(partialTick);
            } else {
                dir = Vec3.m_82498_(entity.getSyncedPitch(), entity.getSyncedYaw());
            }
            // A direction whose m_82556_ is below 1e-8 is replaced by +Z, so the angles below are
            // always computed from a usable vector.
            if (dir.m_82556_() < 1.0E-8D) {
                dir = new Vec3(0.0D, 0.0D, 1.0D);
            } else {
                dir = dir.m_82541_();
            }

            // Direction (1, 0, 0) gives a yaw of 90 and (0, 0, 1) gives 0. The clamp stops
            // rounding just past 1 from making asin return NaN, and straight up (y = 1) gives a
            // pitch of -90.
            float aimYaw = (float) (Math.atan2(dir.f_82479_, dir.f_82481_) * (180.0D / Math.PI));
            float aimPitch = (float) (Math.asin(Mth.m_14036_((float) -dir.f_82480_, -1.0F, 1.0F)) * (180.0D / Math.PI));

            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252436_.m_252977_(aimYaw));
            // drawBeam builds the tube along local +Y, so at pitch 0 the extra 90 degrees turns it
            // onto +Z and the yaw then swings it toward the aim. Straight up, -90 + 90 = 0 leaves
            // it on +Y.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(aimPitch + 90.0F));
            drawBeam(poseStack, shader, time, StarLaserEntity.LASER_LENGTH, BEAM_RADIUS);
            poseStack.m_85849_();

            poseStack.m_85836_();
            poseStack.m_252781_(this.f_114476_.m_253208_());
            // Progress 1, half-size 0.85 and intensity 1.1 make this a smaller, dimmer star than
            // the 1.35 one drawn in the star phase.
            drawPlane(poseStack, shader, time, 1.0F, 1.0F, 0.85F, 1.1F, MODE_STAR);
            poseStack.m_85849_();
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void drawPlane(PoseStack poseStack, ShaderInstance shader, float time, float progress, float fade, float radius, float intensity, int mode) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        buffer.m_252986_(matrix, -radius, -radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, radius, -radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, radius, radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, -radius, radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, 1.0F).m_5752_();

        // drawPlane takes radius before intensity, but apply takes intensity before planeRadius,
        // so the two are passed here in apply's order; the half-size also goes out as PlaneRadius.
        apply(shader, time, progress, fade, intensity, radius, mode);
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    private static void drawBeam(PoseStack poseStack, ShaderInstance shader, float time, float length, float radius) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        for (int i = 0; i < BEAM_SEGMENTS; i++) {
            // Segment i covers i*30 to (i+1)*30 degrees. For i = 3 that is 90 to 120, giving (0,
            // 0.22) to about (-0.11, 0.19) in x and z, and u from 0.25 to 0.333.
            double a0 = (Math.PI * 2.0D) * i / BEAM_SEGMENTS;
            double a1 = (Math.PI * 2.0D) * (i + 1) / BEAM_SEGMENTS;
            float x0 = (float) (Math.cos(a0) * radius);
            float z0 = (float) (Math.sin(a0) * radius);
            float x1 = (float) (Math.cos(a1) * radius);
            float z1 = (float) (Math.sin(a1) * radius);
            float u0 = i / (float) BEAM_SEGMENTS;
            float u1 = (i + 1) / (float) BEAM_SEGMENTS;

            // The second texture coordinate runs from 0 at the base to length at the tip, so it
            // carries distance along the beam rather than a 0 to 1 range.
            buffer.m_252986_(matrix, x1, 0.0F, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 0.0F).m_5752_();
            buffer.m_252986_(matrix, x0, 0.0F, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 0.0F).m_5752_();
            buffer.m_252986_(matrix, x0, length, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, length).m_5752_();
            buffer.m_252986_(matrix, x1, length, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, length).m_5752_();
        }

        // The tube's radius exists only in the geometry; the shader gets a fixed PlaneRadius of 1,
        // with progress 0 and intensity 1.25.
        apply(shader, time, 0.0F, 1.0F, 1.25F, 1.0F, MODE_BEAM);
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    private static void apply(ShaderInstance shader, float time, float progress, float fade, float intensity, float planeRadius, int mode) {
        RenderSystem.setShader(() -> shader);
        setFloat(shader, "Time", time);
        setFloat(shader, "Progress", progress);
        setFloat(shader, "FadeAlpha", fade);
        setFloat(shader, "Intensity", intensity);
        setFloat(shader, "PlaneRadius", planeRadius);
        Uniform modeUniform = shader.m_173348_("Mode");
        if (modeUniform != null) {
            modeUniform.m_142617_(mode);
        }
    }

    private static void setFloat(ShaderInstance shader, String name, float value) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5985_(value);
        }
    }

    @Override
    public ResourceLocation m_5478_(StarLaserEntity entity) {
        return TEXTURE;
    }

    @Override
    public boolean m_5523_(StarLaserEntity entity, Frustum frustum, double x, double y, double z) {
        // The box is grown by LASER_LENGTH, so the beam is still drawn when only a part of it far
        // from the entity is in view.
        return frustum.m_113029_(entity.m_20191_().m_82400_(StarLaserEntity.LASER_LENGTH));
    }
}
