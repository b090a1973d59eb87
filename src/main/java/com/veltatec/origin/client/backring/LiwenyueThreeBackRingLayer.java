/*
 * Draws a glowing ring behind one bone of a GeckoLib model. The ring has a thin torus body, a flat
 * annulus glow plane and three wider translucent torus shells, all in the BACK_RING render type.
 * preRender clears the cached matrix, and renderForBone copies and offsets the pose of the bone
 * named BACK_BONE. render then takes that copy, sets the shader uniforms and emits the geometry,
 * so renderForBone must run before render in the same pass. Nothing is drawn if the bone was not
 * reached, the shader is not loaded, or the fade is zero. All geometry is built in the local xy
 * plane, centred on the offset point.
 */
package com.veltatec.origin.client.backring;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.veltatec.origin.Enitiy.LiwenyueThree;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LiwenyueThreeBackRingLayer extends GeoRenderLayer<LiwenyueThree> {
    private static final String BACK_BONE = "上身体";
    private static final float RING_SCALE = 2.0F;
    /**
     * After scaling, the ring's centre line sits at radius 0.92 and the body tube has a radius of
     * 0.036.
     */
    private static final float RING_RADIUS = 0.46F * RING_SCALE;
    private static final float TUBE_RADIUS = 0.018F * RING_SCALE;
    private static final int BODY_SEGMENTS = 56;
    private static final int BODY_TUBE_SEGMENTS = 12;

    private static final float GLOW_EXTENT = 0.62F;
    private static final float[][] GLOW_PROFILE = {
            {1.57F, 0.06F},
            {0.83F, 0.14F}
    };

    /**
     * The glow plane is an annulus from 0.207 to 1.633. Both edges are also sent to the shader as
     * MeshInner and MeshOuter.
     */
    private static final float GLOW_PLANE_OUTER = 1.633F;
    private static final float GLOW_PLANE_INNER = 0.20700002F;
    private static final int GLOW_PLANE_SEGMENTS = 56;
    private static final int GLOW_PLANE_RADIAL_STEPS = 4;

    /**
     * Each row holds a shell's thickness before RING_SCALE, then its grey brightness as a fraction
     * of 255.
     */
    private static final float[][] GLOW_SHELLS = {
            {0.025F, 0.594F},
            {0.050F, 0.492F},
            {0.085F, 0.278F}
    };
    /**
     * The fraction of a shell's thickness by which its centre moves outward. A shell then spans
     * from 0.3 of its thickness inside RING_RADIUS to its full thickness outside, so the glow
     * leans outward.
     */
    private static final float GLOW_INNER_SHIFT = 0.35F;
    private static final int GLOW_SEGMENTS = 48;
    private static final int GLOW_TUBE_SEGMENTS = 10;

    /**
     * Offset from the bone's origin to the ring centre, measured along the bone's own axes.
     */
    private static final float BACK_X = 0.0F;
    private static final float BACK_Y = 1.625F;
    private static final float BACK_Z = 0.4375F;

    private static final float INTENSITY = 1.00F;
    private static final float PULSE = 0.05F;
    private static final float FLOW = 1.60F;
    /**
     * Length of the fade-in in ticks. The same divisor also scales the Time uniform.
     */
    private static final float FADE_IN_TICKS = 20.0F;
    /**
     * Starting v for the body and the shells. Together with the plane's 0 to 1, this keeps each
     * piece's v band apart: body 10 to 11, shells 20 to 21, 22 to 23 and 24 to 25.
     */
    private static final float BODY_UV_BASE = 10.0F;
    private static final float GLOW_UV_BASE = 20.0F;

    /**
     * Pose captured for the current pass. Null means the back bone has not been reached since the
     * last preRender or render.
     */
    @Nullable
    private Matrix4f boneMatrix;

    public LiwenyueThreeBackRingLayer(GeoRenderer<LiwenyueThree> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack, LiwenyueThree animatable, BakedGeoModel model,
                          RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                          float partialTick, int packedLight, int packedOverlay) {
        // Cleared at the start of each pass, so a matrix left from an earlier pass is never used
        // when the bone is skipped this time.
        this.boneMatrix = null;
    }

    @Override
    public void renderForBone(PoseStack poseStack, LiwenyueThree animatable, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (bone == null || !BACK_BONE.equals(bone.getName())) {
            return;
        }
        // Copied into a new Matrix4f because the pose stack keeps changing as other bones render.
        // translate applies the offset along the bone's own axes.
        this.boneMatrix = new Matrix4f(poseStack.m_85850_().m_252922_()).translate(BACK_X, BACK_Y, BACK_Z);
    }

    @Override
    public void render(PoseStack poseStack, LiwenyueThree animatable, BakedGeoModel model,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        Matrix4f matrix = this.boneMatrix;
        // Taking the matrix and clearing the field means one capture draws at most one ring.
        this.boneMatrix = null;
        if (matrix == null) {
            return;
        }

        var shader = LiwenyueBackRingShaders.getShader();
        if (shader == null) {
            return;
        }

        // Fade rises linearly over FADE_IN_TICKS from a tick value on the entity plus partialTick,
        // clamped to 0..1. For example, 5 ticks plus 0.5 gives 0.275, which becomes alpha 70.
        float fade = Mth.m_14036_((animatable.f_19797_ + partialTick) / FADE_IN_TICKS, 0.0F, 1.0F);
        if (fade <= 0.0F) {
            return;
        }

        // The local z axis is the ring's normal, since all vertices are built in the xy plane; it is
        // the matrix's third column. The pose already holds the camera's rotation, so the view
        // looks along -z.
        Vector3f ringNormal = new Vector3f(matrix.m20(), matrix.m21(), matrix.m22()).normalize();
        Vector3f viewDirection = new Vector3f(0.0F, 0.0F, -1.0F);
        // The absolute value makes both faces give the same result: 1 when the ring faces the
        // camera, near 0 when it is seen edge-on.
        float viewDot = Math.abs(viewDirection.dot(ringNormal));

        // Uniforms are set on the shared shader instance before any vertex is added. Time is a
        // tick value from the level plus partialTick, divided by 20.
        applyShader(shader, (animatable.m_9236_().m_46467_() + partialTick) / FADE_IN_TICKS, viewDot);

        VertexConsumer consumer = bufferSource.m_6299_(LiwenyueBackRingRenderType.BACK_RING);
        int alpha = (int) (Mth.m_14036_(fade, 0.0F, 1.0F) * 255.0F);

        addTorus(consumer, matrix, RING_RADIUS, TUBE_RADIUS, BODY_SEGMENTS, BODY_TUBE_SEGMENTS,
                alpha, BODY_UV_BASE, 255);
        addGlowPlane(consumer, matrix, GLOW_PLANE_INNER, GLOW_PLANE_OUTER, GLOW_PLANE_SEGMENTS,
                GLOW_PLANE_RADIAL_STEPS, alpha);
        for (int i = 0; i < GLOW_SHELLS.length; i++) {
            // For the first shell, thickness is 0.05, the centre radius is 0.92 + 0.0175 = 0.9375,
            // the tube is 0.0325 and the grey is round(0.594 × 255) = 151. The third shell gives
            // 0.17, 0.9795, 0.1105 and 71.
            float thicknessScale = GLOW_SHELLS[i][0] * RING_SCALE;
            int colorValue = Math.round(GLOW_SHELLS[i][1] * 255.0F);
            addTorus(consumer, matrix, RING_RADIUS + thicknessScale * GLOW_INNER_SHIFT,
                    thicknessScale * (1.0F - GLOW_INNER_SHIFT), GLOW_SEGMENTS, GLOW_TUBE_SEGMENTS, alpha,
                    GLOW_UV_BASE + i * 2.0F, colorValue);
        }
    }

    /**
     * Emits radialSteps rings of quads around the full circle, each covering an equal share of v
     * from 0 to 1 between inner and outer. u runs from 0 to 1 around the circle.
     */
    private static void addGlowPlane(VertexConsumer consumer, Matrix4f matrix, float inner, float outer,
                                     int segments, int radialSteps, int alpha) {
        for (int i = 0; i < segments; i++) {
            double angle0 = Math.PI * 2.0D * i / segments;
            // For the last segment angle1 is 2π, which lands on the first segment's start and
            // closes the annulus.
            double angle1 = Math.PI * 2.0D * (i + 1) / segments;
            float cos0 = (float) Math.cos(angle0);
            float sin0 = (float) Math.sin(angle0);
            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float u0 = (float) i / segments;
            float u1 = (float) (i + 1) / segments;

            for (int j = 0; j < radialSteps; j++) {
                float v0 = (float) j / radialSteps;
                float v1 = (float) (j + 1) / radialSteps;
                float radius0 = Mth.m_14179_(v0, inner, outer);
                float radius1 = Mth.m_14179_(v1, inner, outer);
                // Vertices go inner, outer, then outer and inner at the next angle. Culling is off
                // in BACK_RING, so the winding does not affect visibility.
                glowPlaneVertex(consumer, matrix, cos0 * radius0, sin0 * radius0, u0, v0, alpha);
                glowPlaneVertex(consumer, matrix, cos0 * radius1, sin0 * radius1, u0, v1, alpha);
                glowPlaneVertex(consumer, matrix, cos1 * radius1, sin1 * radius1, u1, v1, alpha);
                glowPlaneVertex(consumer, matrix, cos1 * radius0, sin1 * radius0, u1, v0, alpha);
            }
        }
    }

    private static void glowPlaneVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float u, float v, int alpha) {
        // z is 0, so the plane lies in the ring's own plane. The colour is full white, and the
        // fade is carried only in alpha.
        consumer.m_252986_(matrix, x, y, 0.0F).m_6122_(255, 255, 255, alpha).m_7421_(u, v).m_5752_();
    }

    /**
     * theta steps around the ring and phi around the tube, with one quad per (i, j) cell. The body
     * emits 56 × 12 = 672 quads and each shell 48 × 10 = 480. v is offset by uvBase so each torus
     * keeps its own band.
     */
    private static void addTorus(VertexConsumer consumer, Matrix4f matrix, float majorRadius, float tubeRadius,
                                 int segments, int tubeSegments, int alpha, float uvBase, int brightness) {
        double tau = Math.PI * 2.0D;
        for (int i = 0; i < segments; i++) {
            double theta0 = tau * i / segments;
            double theta1 = tau * (i + 1) / segments;
            float cosTheta0 = (float) Math.cos(theta0);
            float sinTheta0 = (float) Math.sin(theta0);
            float cosTheta1 = (float) Math.cos(theta1);
            float sinTheta1 = (float) Math.sin(theta1);
            float u0 = (float) i / segments;
            float u1 = (float) (i + 1) / segments;

            for (int j = 0; j < tubeSegments; j++) {
                double phi0 = tau * j / tubeSegments;
                double phi1 = tau * (j + 1) / tubeSegments;
                float cosPhi0 = (float) Math.cos(phi0);
                float sinPhi0 = (float) Math.sin(phi0);
                float cosPhi1 = (float) Math.cos(phi1);
                float sinPhi1 = (float) Math.sin(phi1);
                float v0 = uvBase + (float) j / tubeSegments;
                float v1 = uvBase + (float) (j + 1) / tubeSegments;

                torusVertex(consumer, matrix, majorRadius, tubeRadius, cosTheta0, sinTheta0, cosPhi0, sinPhi0, u0, v0, alpha, brightness);
                torusVertex(consumer, matrix, majorRadius, tubeRadius, cosTheta0, sinTheta0, cosPhi1, sinPhi1, u0, v1, alpha, brightness);
                torusVertex(consumer, matrix, majorRadius, tubeRadius, cosTheta1, sinTheta1, cosPhi1, sinPhi1, u1, v1, alpha, brightness);
                torusVertex(consumer, matrix, majorRadius, tubeRadius, cosTheta1, sinTheta1, cosPhi0, sinPhi0, u1, v0, alpha, brightness);
            }
        }
    }

    private static void torusVertex(VertexConsumer consumer, Matrix4f matrix, float majorRadius, float tubeRadius,
                                    float cosTheta, float sinTheta, float cosPhi, float sinPhi, float u, float v,
                                    int alpha, int brightness) {
        // At phi 0 a point sits on the outer equator at majorRadius + tubeRadius, 0.956 for the
        // body. sinPhi lifts the point out of the ring plane along z.
        float ringRadius = majorRadius + tubeRadius * cosPhi;
        // brightness fills all three colour channels, so the shells are grey tints and alpha
        // carries the fade.
        consumer.m_252986_(matrix, ringRadius * cosTheta, ringRadius * sinTheta, tubeRadius * sinPhi)
                .m_6122_(brightness, brightness, brightness, alpha)
                .m_7421_(u, v)
                .m_5752_();
    }

    /**
     * Binds the shader through RenderSystem, then writes each float uniform by name.
     */
    private static void applyShader(ShaderInstance shader, float time, float viewDot) {
        RenderSystem.setShader(() -> shader);
        setUniform(shader, "Time", time);
        setUniform(shader, "Intensity", INTENSITY);
        setUniform(shader, "Pulse", PULSE);
        setUniform(shader, "Flow", FLOW);
        setUniform(shader, "ViewDot", viewDot);
        setUniform(shader, "GlowExtent", GLOW_EXTENT);
        setUniform(shader, "RingRadius", RING_RADIUS);
        setUniform(shader, "MeshInner", GLOW_PLANE_INNER);
        setUniform(shader, "MeshOuter", GLOW_PLANE_OUTER);
    }

    private static void setUniform(ShaderInstance shader, String name, float value) {
        // A uniform the shader does not declare comes back null and is skipped, so the shader can
        // leave out any of these.
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5985_(value);
        }
    }
}
