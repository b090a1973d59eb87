/*
 * Draws a WhiteChargeOrb as one flat quad whose look comes wholly from the shader returned by
 * LightEffectShaders.getShader(), blended additively. m_7392_ sets blend, cull and depth state,
 * then picks the vortex or orb quad from the entity's phase and passes it to drawPlane. drawPlane
 * builds the four vertices, writes the uniforms through setFloat and uploads the buffer. The state
 * changed at the start of m_7392_ is restored at its end, so both branches must fall through to
 * that tail.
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
import com.veltatec.origin.Enitiy.WhiteChargeOrb;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class WhiteChargeOrbRenderer extends EntityRenderer<WhiteChargeOrb> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/white.png");
    /**
     * Passed as the int Mode uniform: the orb branch sends 3 and the vortex branch sends 4.
     */
    private static final int MODE_ORB = 3;
    private static final int MODE_VORTEX = 4;
    /**
     * Half-width of the quad drawn in each branch, also sent as PlaneRadius, so the orb quad spans
     * 4.8 units and the vortex quad 10.8.
     */
    private static final float ORB_RADIUS = 2.4F;
    private static final float VORTEX_RADIUS = 5.4F;

    public WhiteChargeOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(WhiteChargeOrb entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ShaderInstance shader = LightEffectShaders.getShader();
        // Without a shader nothing is drawn, and returning before any RenderSystem call leaves no
        // state to undo.
        if (shader == null) {
            return;
        }
        RenderSystem.enableBlend();
        // SRC_ALPHA with ONE adds the quad's colour onto what is already drawn, so overlapping
        // glow brightens instead of covering.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        // Depth writes are off so the translucent quad does not hide what is drawn after it, while
        // the depth test still lets nearer geometry hide the quad; culling is off so both faces of
        // the quad show.
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        float time = entity.getEffectSeconds(partialTick);
        // Vortex phase takes its progress from getVortexProgress and turns the pose -90 about
        // Axis.f_252529_; the orb branch sends a progress of 0 and a slightly higher intensity.
        if (entity.getPhase() == WhiteChargeOrb.PHASE_VORTEX) {
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_85837_(0.0D, 0.0D, 0.08D);
            drawPlane(poseStack, shader, time, entity.getVortexProgress(partialTick), 1.0F, VORTEX_RADIUS, 1.15F, MODE_VORTEX);
            poseStack.m_85849_();
        } else {
            poseStack.m_85836_();
            poseStack.m_252781_(this.f_114476_.m_253208_());
            drawPlane(poseStack, shader, time, 0.0F, 1.0F, ORB_RADIUS, 1.25F, MODE_ORB);
            poseStack.m_85849_();
        }

        // Puts back depth writes, culling and the default blend changed above, since they would
        // otherwise affect whatever is drawn next.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void drawPlane(PoseStack poseStack, ShaderInstance shader, float time, float progress, float fade, float radius, float intensity, int mode) {
        // Each call starts its own QUADS batch of exactly four vertices and uploads it at the end,
        // so nothing is shared between entities.
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Corners go (-r,-r), (r,-r), (r,r), (-r,r); the second pair runs from -1 to 1, so the
        // shader sees the centre at (0,0) and the edges at ±1 whatever the radius.
        buffer.m_252986_(matrix, -radius, -radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, radius, -radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, radius, radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, -radius, radius, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, 1.0F).m_5752_();
        // Uniforms are written after the shader is selected and before the upload; any name the
        // shader does not declare is skipped.
        RenderSystem.setShader(() -> shader);
        setFloat(shader, "Time", time);
        setFloat(shader, "Progress", progress);
        setFloat(shader, "FadeAlpha", fade);
        setFloat(shader, "Intensity", intensity);
        setFloat(shader, "PlaneRadius", radius);
        com.mojang.blaze3d.shaders.Uniform modeUniform = shader.m_173348_("Mode");
        if (modeUniform != null) modeUniform.m_142617_(mode);
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    private static void setFloat(ShaderInstance shader, String name, float value) {
        // A null result is ignored, so a shader lacking this uniform still draws.
        com.mojang.blaze3d.shaders.Uniform uniform = shader.m_173348_(name);
        if (uniform != null) uniform.m_5985_(value);
    }

    @Override
    public ResourceLocation m_5478_(WhiteChargeOrb entity) {
        return TEXTURE;
    }

    @Override
    public boolean m_5523_(WhiteChargeOrb entity, net.minecraft.client.renderer.culling.Frustum frustum, double x, double y, double z) {
        // The 6.0D passed to m_82400_ exceeds VORTEX_RADIUS of 5.4, the largest half-width this
        // renderer draws.
        return frustum.m_113029_(entity.m_20191_().m_82400_(6.0D));
    }
}
