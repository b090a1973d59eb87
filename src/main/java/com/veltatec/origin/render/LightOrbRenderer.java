/*
 * Draws the light orb entity with one shared effect shader in two looks, chosen by the entity's
 * phase. Before impact it draws a camera-facing quad. During impact it draws a tall open cylinder
 * and two flat ground quads, and all three fade out over IMPACT_SECONDS. The render method sets
 * additive blending and depth state once; each draw helper then fills the shared tesselator
 * buffer, sets the shader uniforms and submits the batch before the next helper starts, and the
 * render method finally restores the default state. Culling is widened because the ground quads
 * reach far beyond the entity's own box.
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
import com.veltatec.origin.Enitiy.LightOrbEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * 光球实体渲染器。
 */
public class LightOrbRenderer extends EntityRenderer<LightOrbEntity> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("origincore", "textures/entity/white.png");

    /**
     * Mode numbers sent as the Mode uniform; the shader chooses its look from the number, so
     * changing a value here changes which look is drawn.
     */
    private static final int MODE_PILLAR = 0;
    private static final int MODE_RING = 1;
    private static final int MODE_FLARE = 2;
    private static final int MODE_ORB = 3;

    /**
     * Pillar size in blocks: radius 3.2, height 46, built from 24 side faces.
     */
    private static final float PILLAR_RADIUS = 3.2F;
    private static final float PILLAR_HEIGHT = 46.0F;
    private static final int PILLAR_SEGMENTS = 24;
    private static final float PILLAR_INTENSITY = 1.00F;

    /**
     * Half-widths of the flat quads; the ring quad spans 54 blocks edge to edge, which is why the
     * culling box is inflated.
     */
    private static final float RING_PLANE_RADIUS = 27.0F;
    private static final float RING_INTENSITY = 0.95F;

    /**
     * The flare quad is 24 blocks across and the camera-facing orb quad 7.6 blocks across.
     */
    private static final float FLARE_PLANE_RADIUS = 12.0F;
    private static final float FLARE_INTENSITY = 1.15F;

    private static final float ORB_PLANE_RADIUS = 3.8F;
    private static final float ORB_INTENSITY = 1.00F;

    /**
     * Distance in blocks that the ground quads are raised above the entity origin after they are
     * laid flat.
     */
    private static final double GROUND_LIFT = 0.06D;
    // 命中阶段动画的总时长（秒）
    private static final float IMPACT_SECONDS = 1.70F;
    /**
     * Blocks added on every side of the entity box for culling; 48 is more than both the ring
     * half-width of 27 and the pillar height of 46.
     */
    private static final double RENDER_BOUNDS_INFLATE = 48.0D;

    public LightOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A shadow value of zero leaves no shadow under the orb.
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(LightOrbEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // With no loaded shader nothing is drawn, and the return comes before any render state
        // changes, so nothing needs restoring.
        ShaderInstance shader = LightEffectShaders.getShader();
        if (shader == null) {
            return;
        }

        RenderSystem.enableBlend();
        // Source alpha times one adds the effect's colour onto whatever is behind it, so
        // overlapping layers brighten instead of covering each other.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        // Culling is off so the single quads and the inside of the cylinder show from either side.
        RenderSystem.disableCull();
        // Depth writes are off so the translucent layers do not hide one another, while the depth
        // test still hides them behind solid geometry.
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // 阶段 2 为命中阶段
        if (entity.getPhase() != LightOrbEntity.PHASE_IMPACT) {
            drawOrb(poseStack, shader, entity, partialTick);
        } else {
            float seconds = entity.getImpactSeconds(partialTick);
            // Impact time as a fraction of 1.70 seconds, held at 1 afterwards; 0.85 seconds gives
            // 0.5.
            float progress = Mth.m_14036_(seconds / IMPACT_SECONDS, 0.0F, 1.0F);
            // Each layer fades in its own window. At progress 0.5 the pillar fade is about 0.95,
            // the ring stays at 1 because 0.5 is below 0.62, and the flare is about 0.71. All
            // three reach 0 by progress 1, and the flare already reaches 0 at 0.95.
            float pillarFade = 1.0F - smoothstep(0.42F, 1.0F, progress);
            float ringFade = 1.0F - smoothstep(0.62F, 1.0F, progress);
            float flareFade = 1.0F - smoothstep(0.25F, 0.95F, progress);

            // Because blending is additive and depth writes are off, the order of pillar, ring and
            // flare does not change the final colour.
            drawPillar(poseStack, shader, seconds, progress, pillarFade);
            drawGroundPlane(poseStack, shader, seconds, progress, ringFade, RING_PLANE_RADIUS,
                    RING_INTENSITY, MODE_RING);
            drawGroundPlane(poseStack, shader, seconds, progress, flareFade, FLARE_PLANE_RADIUS,
                    FLARE_INTENSITY, MODE_FLARE);
        }

        // Restores depth writes, culling and the default blend so entities drawn later do not
        // inherit the additive setup.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * 绘制悬浮光球阶段。
     *
     * <p>光球是渲染坐标系中的单面贴片，先做一次“相机拷贝”是为了让它始终
     * 面向玩家，否则会变成从侧面看不到的竖直平面。</p>
     */
    private void drawOrb(PoseStack poseStack, ShaderInstance shader, LightOrbEntity entity, float partialTick) {
        poseStack.m_85836_();
        poseStack.m_252781_(f_114476_.m_253208_());

        // Begins a quad batch on the shared tesselator builder; each helper begins and submits its
        // own batch in turn, so the batches must not overlap.
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        addPlaneQuad(buffer, poseStack.m_85850_().m_252922_(), ORB_PLANE_RADIUS);
        // Orb time comes from the entity, progress is fixed at 0 and fade at 1, and the quad's
        // radius is passed so the shader can relate the -1 to 1 UVs to blocks.
        applyShader(shader, entity.getOrbSeconds(partialTick), 0.0F, 1.0F, ORB_INTENSITY,
                ORB_PLANE_RADIUS, MODE_ORB);
        // Uniforms are set before this call because the call submits the batch with the shader as
        // it stands at that moment.
        BufferUploader.m_231202_(buffer.m_231175_());
        poseStack.m_85849_();
    }

    /**
     * 绘制命中阶段的光柱。
     */
    private void drawPillar(PoseStack poseStack, ShaderInstance shader,
                            float seconds, float progress, float fade) {
        poseStack.m_85836_();
        // 圆柱直接在实体局部坐标系里建模，跟随实体位置即可。
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        addCylinder(buffer, poseStack.m_85850_().m_252922_(), PILLAR_RADIUS, PILLAR_HEIGHT, PILLAR_SEGMENTS);
        // PlaneRadius is 1 because the cylinder has no plane; its UVs run around the circumference
        // and up the height instead.
        applyShader(shader, seconds, progress, fade, PILLAR_INTENSITY, 1.0F, MODE_PILLAR);
        BufferUploader.m_231202_(buffer.m_231175_());
        poseStack.m_85849_();
    }

    /**
     * 将平面绕局部 X 轴旋转某个角度再画出来。这个方法专门服务落地环域与火花。
     */
    private void drawGroundPlane(PoseStack poseStack, ShaderInstance shader,
                                 float seconds, float progress, float fade,
                                 float radius, float intensity, int mode) {
        poseStack.m_85836_();
        // A -90 degree turn about X lays the XY quad flat, so the local Z axis now points up.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        // Because of the turn, this Z shift lifts the flat quad 0.06 blocks above the entity
        // origin.
        poseStack.m_85837_(0.0D, 0.0D, GROUND_LIFT);

        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        addPlaneQuad(buffer, poseStack.m_85850_().m_252922_(), radius);
        applyShader(shader, seconds, progress, fade, intensity, radius, mode);
        BufferUploader.m_231202_(buffer.m_231175_());
        poseStack.m_85849_();
    }

    /**
     * Adds one square of half-width r in the local XY plane, with corners counter-clockwise from
     * (-r,-r) and UVs from -1 to 1, so the shader sees coordinates centred on the quad.
     */
    private static void addPlaneQuad(BufferBuilder buffer, Matrix4f matrix, float r) {
        buffer.m_252986_(matrix, -r, -r, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, r, -r, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, -1.0F).m_5752_();
        buffer.m_252986_(matrix, r, r, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, -r, r, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(-1.0F, 1.0F).m_5752_();
    }

    /**
     * Adds an open tube with no caps around the local Y axis, one quad per segment from height 0
     * up to height.
     */
    private static void addCylinder(BufferBuilder buffer, Matrix4f matrix, float radius, float height, int segments) {
        for (int i = 0; i < segments; i++) {
            // Segment i spans i/segments to (i+1)/segments of a full turn. For the pillar, segment
            // 0 runs in X and Z from (3.2, 0) to about (3.09, 0.83), which is 15 degrees.
            double a0 = Math.PI * 2.0D * i / segments;
            double a1 = Math.PI * 2.0D * (i + 1) / segments;

            // 局部坐标中柱体中心轴固定在 X=0 / Z=0。
            float x0 = (float) (Math.cos(a0) * radius);
            float z0 = (float) (Math.sin(a0) * radius);
            float x1 = (float) (Math.cos(a1) * radius);
            float z1 = (float) (Math.sin(a1) * radius);
            // U goes once from 0 to 1 around the tube, 1/24 per pillar segment.
            float u0 = (float) i / segments;
            float u1 = (float) (i + 1) / segments;

            // 这里显式用反向环绕写四边形。
            buffer.m_252986_(matrix, x1, 0.0F, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 0.0F).m_5752_();
            buffer.m_252986_(matrix, x0, 0.0F, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 0.0F).m_5752_();
            // V is the height in blocks, so the top edge of the pillar gets a V of 46 rather than
            // 1.
            buffer.m_252986_(matrix, x0, height, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, height).m_5752_();
            buffer.m_252986_(matrix, x1, height, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, height).m_5752_();
        }
    }

    /**
     * Binds the shader and writes the six values it reads; a uniform the shader does not have is
     * silently left unset.
     */
    private static void applyShader(ShaderInstance shader, float time, float progress, float fade,
                             float intensity, float planeRadius, int mode) {
        RenderSystem.setShader(() -> shader);
        setUniform(shader, "Time", time);
        setUniform(shader, "Progress", progress);
        setUniform(shader, "FadeAlpha", fade);
        setUniform(shader, "Intensity", intensity);
        setUniform(shader, "PlaneRadius", planeRadius);
        // Mode is written as an integer, unlike the float uniforms above.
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

    /**
     * Hermite smoothstep: 0 at or below edge0, 1 at or above edge1, and an S curve in between.
     * With edges 0.42 and 1.0, x = 0.71 gives t = 0.5 and a result of 0.5. edge1 must differ from
     * edge0.
     */
    private static float smoothstep(float edge0, float edge1, float x) {
        float t = Mth.m_14036_((x - edge0) / (edge1 - edge0), 0.0F, 1.0F);
        return t * t * (3.0F - 2.0F * t);
    }

    @Override
    public ResourceLocation m_5478_(LightOrbEntity entity) {
        return TEXTURE;
    }

    /**
     * The camera x, y and z arguments are ignored; only the inflated box is tested.
     */
    @Override
    public boolean m_5523_(LightOrbEntity entity, Frustum frustum,
                 double x, double y, double z) {
        // 落地环域的横向半径远大于实体自身 bounding box，
        // 这里手动扩张一次渲染剔除范围。
        return frustum.m_113029_(entity.m_20191_().m_82400_(RENDER_BOUNDS_INFLATE));
    }
}
