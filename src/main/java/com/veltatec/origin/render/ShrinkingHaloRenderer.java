/*
 * Draws a ShrinkingHaloEntity as flat, additively blended rings using the shader from
 * LightEffectShaders instead of a model. m_7392_ sets blend, cull and depth state once. For each
 * ring still larger than END_RADIUS, it then lays a pose flat, lifts it and calls drawHalo.
 * drawHalo writes one fixed-size square quad, sets that ring's uniforms and uploads it. The
 * changed render state is set back after the loop.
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
import com.veltatec.origin.Enitiy.ShrinkingHaloEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class ShrinkingHaloRenderer extends EntityRenderer<ShrinkingHaloEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/white.png");
    /**
     * Value for the shader's integer Mode uniform; StarLaserRenderer passes 5 and 6 to the same
     * shader.
     */
    private static final int MODE_HALO = 7;
    private static final float PLANE_RADIUS = 20.0F;
    private static final double GROUND_LIFT = 0.08D;

    public ShrinkingHaloRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(ShrinkingHaloEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ShaderInstance shader = LightEffectShaders.getShader();
        // Without a shader the method returns before touching any render state, so nothing needs
        // restoring.
        if (shader == null) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        // Depth writes are off while depth testing stays on, so nearer geometry hides the rings
        // but the rings do not hide each other.
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Ticks become seconds at 20 per second: an age of 30 with partialTick 0.5 gives 1.525.
        float time = (entity.getHaloAge() + partialTick) / 20.0F;

        for (int i = 0; i < ShrinkingHaloEntity.RING_COUNT; i++) {
            float radius = entity.getRingRadius(i, partialTick);
            if (radius <= ShrinkingHaloEntity.END_RADIUS) {
                continue;
            }

            poseStack.m_85836_();
            // The -90 degree X rotation lays the XY-plane quad flat, so the Z offset that follows
            // becomes height. Ring i sits at GROUND_LIFT plus 0.02 per index, so ring 2 is at 0.12
            // and no two rings share a plane.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_85837_(0.0D, 0.0D, GROUND_LIFT + i * 0.02D);
            drawHalo(poseStack, shader, time, radius);
            poseStack.m_85849_();
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void drawHalo(PoseStack poseStack, ShaderInstance shader, float time, float radius) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // UVs run from -1 to 1, so the shader gets coordinates centred on the entity. The quad is
        // always 40 across, and the ring's size reaches the shader only through the Progress
        // uniform.
        buffer.m_252986_(matrix, -PLANE_RADIUS, -PLANE_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, PLANE_RADIUS, -PLANE_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, PLANE_RADIUS, PLANE_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, -PLANE_RADIUS, PLANE_RADIUS, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, 1.0F).m_5752_();

        RenderSystem.setShader(() -> shader);
        setFloat(shader, "Time", time);
        setFloat(shader, "Progress", radius);
        setFloat(shader, "FadeAlpha", 1.0F);
        setFloat(shader, "Intensity", 1.35F);
        setFloat(shader, "PlaneRadius", PLANE_RADIUS);
        Uniform modeUniform = shader.m_173348_("Mode");
        if (modeUniform != null) {
            modeUniform.m_142617_(MODE_HALO);
        }
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    /**
     * A uniform the shader does not declare comes back null and is skipped instead of causing a
     * failure.
     */
    private static void setFloat(ShaderInstance shader, String name, float value) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5985_(value);
        }
    }

    @Override
    public ResourceLocation m_5478_(ShrinkingHaloEntity entity) {
        return TEXTURE;
    }

    @Override
    public boolean m_5523_(ShrinkingHaloEntity entity, Frustum frustum, double x, double y, double z) {
        // Each quad reaches PLANE_RADIUS from the centre, so the entity's box is grown by that
        // much before the frustum test.
        return frustum.m_113029_(entity.m_20191_().m_82400_(PLANE_RADIUS));
    }
}
