/*
 * Draws the light saber entity with the same effect shader the orb uses, as two additive layers.
 * The blade is a thin open tube turned by the entity's yaw and pitch, and the glow is a
 * camera-facing quad at its centre. The render method sets blending and depth state and then draws
 * the blade and the glow, each in its own saved pose. Each helper fills the shared tesselator
 * buffer, sets the uniforms and submits the batch before the next one starts, and the render
 * method finally restores the default state.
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
import com.veltatec.origin.Enitiy.LightSaberEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * 光剑实体渲染器。
 *
 * <p>复用共享 shader，由窄长条刀刃和面向相机的 glow 贴片组成。</p>
 */
public class LightSaberRenderer extends EntityRenderer<LightSaberEntity> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("origincore", "textures/entity/white.png");

    /**
     * Shader mode numbers: the blade reuses the pillar look and the glow reuses the orb look, with
     * the same values as in the orb renderer.
     */
    private static final int MODE_PILLAR = 0;
    private static final int MODE_ORB = 3;

    /**
     * Blade tube of radius 0.18, 2.8 blocks long, with 14 faces; the glow quad has a half-width of
     * 1.15.
     */
    private static final float BLADE_RADIUS = 0.18F;
    private static final float BLADE_LENGTH = 2.8F;
    private static final int BLADE_SEGMENTS = 14;
    private static final float GLOW_RADIUS = 1.15F;

    public LightSaberRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A shadow value of zero leaves no shadow under the saber.
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(LightSaberEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Returns before any state change when the shader is not loaded yet.
        ShaderInstance shader = LightEffectShaders.getShader();
        if (shader == null) {
            return;
        }

        RenderSystem.enableBlend();
        // Same state as the orb renderer: additive blending, culling off and depth writes off, so
        // blade and glow brighten each other and the far side of the tube shows through.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Yaw and pitch are blended by partialTick between the entity's older rotation fields and
        // the synced values, so the blade turns smoothly between ticks.
        float time = entity.getEffectSeconds(partialTick);
        float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.getSyncedYaw());
        float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.getSyncedPitch());

        poseStack.m_85836_();
        // Yaw is applied first, then pitch plus 90; at pitch 0 the blade, modelled along local Y,
        // is turned 90 degrees away from that axis.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch + 90.0F));
        // 刀刃以中点为轴心旋转
        poseStack.m_85837_(0.0D, -BLADE_LENGTH / 2.0D, 0.0D);
        // After the shift of half the length, the tube spans -1.4 to 1.4 blocks along its axis
        // from the entity origin.
        drawBlade(poseStack, shader, time);
        poseStack.m_85849_();

        // A fresh pose for the glow, turned by the camera orientation so the quad faces the viewer
        // whatever the blade's angle.
        poseStack.m_85836_();
        poseStack.m_252781_(f_114476_.m_253208_());
        drawGlow(poseStack, shader, time);
        poseStack.m_85849_();

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Builds the blade like the orb's pillar: an open tube of about 25.7-degree segments, with U
     * going from 0 to 1 around it and V from 0 to 2.8 along it.
     */
    private static void drawBlade(PoseStack poseStack, ShaderInstance shader, float time) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        for (int i = 0; i < BLADE_SEGMENTS; i++) {
            double a0 = Math.PI * 2.0D * i / BLADE_SEGMENTS;
            double a1 = Math.PI * 2.0D * (i + 1) / BLADE_SEGMENTS;
            float x0 = (float) (Math.cos(a0) * BLADE_RADIUS);
            float z0 = (float) (Math.sin(a0) * BLADE_RADIUS);
            float x1 = (float) (Math.cos(a1) * BLADE_RADIUS);
            float z1 = (float) (Math.sin(a1) * BLADE_RADIUS);
            float u0 = (float) i / BLADE_SEGMENTS;
            float u1 = (float) (i + 1) / BLADE_SEGMENTS;
            buffer.m_252986_(matrix, x1, 0.0F, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 0.0F).m_5752_();
            buffer.m_252986_(matrix, x0, 0.0F, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 0.0F).m_5752_();
            buffer.m_252986_(matrix, x0, BLADE_LENGTH, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, BLADE_LENGTH).m_5752_();
            buffer.m_252986_(matrix, x1, BLADE_LENGTH, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, BLADE_LENGTH).m_5752_();
        }
        // Fixed progress 0 and fade 1 keep the blade at full strength; PlaneRadius is 1 because
        // the tube has no plane.
        apply(shader, time, 0.0F, 1.0F, 1.35F, 1.0F, MODE_PILLAR);
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    /**
     * A square of half-width 1.15 in the camera-facing plane, centred on the entity, with UVs from
     * -1 to 1.
     */
    private static void drawGlow(PoseStack poseStack, ShaderInstance shader, float time) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        buffer.m_252986_(matrix, -GLOW_RADIUS, -GLOW_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, GLOW_RADIUS, -GLOW_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, GLOW_RADIUS, GLOW_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, -GLOW_RADIUS, GLOW_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, 1.0F).m_5752_();
        // The glow passes its real half-width as PlaneRadius, as the orb does for its quad.
        apply(shader, time, 0.0F, 1.0F, 1.20F, GLOW_RADIUS, MODE_ORB);
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    /**
     * Same uniform writes as the orb renderer: binds the shader, sets the floats by name and Mode
     * as an integer, and skips any name the shader lacks.
     */
    private static void apply(ShaderInstance shader, float time, float progress, float fade,
                       float intensity, float planeRadius, int mode) {
        RenderSystem.setShader(() -> shader);
        setUniform(shader, "Time", time);
        setUniform(shader, "Progress", progress);
        setUniform(shader, "FadeAlpha", fade);
        setUniform(shader, "Intensity", intensity);
        setUniform(shader, "PlaneRadius", planeRadius);
        Uniform modeUniform = shader.m_173348_("Mode");
        if (modeUniform != null) {
            modeUniform.m_142617_(mode);
        }
    }

    private static void setUniform(ShaderInstance shader, String name, float value) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5985_(value);
        }
    }

    @Override
    public ResourceLocation m_5478_(LightSaberEntity entity) {
        return TEXTURE;
    }

    @Override
    public boolean m_5523_(LightSaberEntity entity, Frustum frustum,
                 double x, double y, double z) {
        // Box grown by 4 blocks on every side, enough for the blade tip 1.4 from the centre plus
        // its radius, and for the glow corners about 1.63 away (1.15 times root 2).
        return frustum.m_113029_(entity.m_20191_().m_82400_(4.0D));
    }
}
