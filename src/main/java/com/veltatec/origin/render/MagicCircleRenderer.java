/*
 * Draws the magic circle entity as one textured square lying just above its origin, turned by the
 * entity's rotation and scaled by its size. The square goes to the buffer source twice, once in
 * each winding, so it shows from above and below. Every vertex gets a fixed light value instead of
 * the light passed in, and culling always reports the circle as visible.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.MagicCircleEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class MagicCircleRenderer extends EntityRenderer<MagicCircleEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/mofazhen.png");

    private static final float VERTEX_OFFSET_X = -0.000025f;
    private static final float VERTEX_OFFSET_Z = -0.0695f;

    /**
     * Square corners in model units: x from about -1.12 to 1.12, z from about -1.25 to 1.18, y
     * about 0.003. The index order does not go around the edge, so the render method sets the
     * drawing order.
     */
    private static final float[][] VERTICES = {
            {-1.1185819f, 0.0029988f, 1.176178f},
            {1.117018f, 0.0029993f, -1.2457218f},
            {-1.1185819f, 0.0029993f, -1.2457218f},
            {1.117018f, 0.0029988f, 1.176178f}
    };

    /**
     * UVs paired with VERTICES by index: corner 0 at x -1.12, z 1.18 gets (0,0), and the opposite
     * corner 1 gets (1,1).
     */
    private static final float[][] UVS = {
            {0.0f, 0.0f},
            {1.0f, 1.0f},
            {0.0f, 1.0f},
            {1.0f, 0.0f}
    };

    private static final float[] NORMAL = {0.0f, 1.0f, 0.0f};

    public MagicCircleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MagicCircleEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // The pose is saved here and restored after both faces, so the lift, turn and scale do not
        // reach the base render call at the end.
        poseStack.m_85836_();

        float rotation = entity.getRotation(partialTick);
        float scale = entity.getScale();

        // Lift, then turn, then scale: the 0.01 lift is not scaled, but the vertices are, so a
        // scale of 2 makes the square about 4.5 blocks across.
        poseStack.m_85837_(0, 0.01, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        poseStack.m_85841_(scale, scale, scale);

        // Vertices go to the buffer source under a render type built from this entity's texture,
        // not through a direct draw.
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(m_5478_(entity)));

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // Packed light of 240, written on every vertex in place of the packedLight argument.
        int fullBright = 240;

        // The render type takes quads: one quad, corners in order around it, forms the upward face:
        // 0-3-1-2 (the triangles 0-3-1 and 0-1-2).
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[0], UVS[0], NORMAL, fullBright);
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[3], UVS[3], NORMAL, fullBright);
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[1], UVS[1], NORMAL, fullBright);
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[2], UVS[2], NORMAL, fullBright);

        float[] normalDown = {0.0f, -1.0f, 0.0f};

        // The same quad in reverse winding forms the underside, so the circle can be seen from
        // below even when back faces are culled.
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[2], UVS[2], normalDown, fullBright);
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[1], UVS[1], normalDown, fullBright);
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[3], UVS[3], normalDown, fullBright);
        renderVertex(vertexConsumer, matrix4f, matrix3f, VERTICES[0], UVS[0], normalDown, fullBright);

        poseStack.m_85849_();

        // Runs after the pose is restored, so the base render call works in the entity's own
        // untransformed pose.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Writes one vertex: position through the pose matrix, opaque white colour, the given UV, the
     * default overlay, the given light, and a normal through the normal matrix.
     */
    private void renderVertex(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                              float[] pos, float[] uv, float[] normal, int packedLight) {
        consumer.m_252986_(matrix4f, pos[0], pos[1], pos[2])
                .m_6122_(255, 255, 255, 255)
                .m_7421_(uv[0], uv[1])
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(matrix3f, 0, 1, 0)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(MagicCircleEntity entity) {
        return TEXTURE;
    }

    @Override
    public boolean m_5523_(MagicCircleEntity entity, Frustum frustum,
                           double x, double y, double z) {
        // Reports the circle as visible in any frustum, so it is never culled however far its
        // scaled square reaches.
        return true;
    }
}
