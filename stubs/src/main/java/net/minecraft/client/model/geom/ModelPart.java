// Stand-in for Minecraft: ModelPart, cubes and named children under a pose; render writes 24 transformed vertices per cube.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;

public final class ModelPart {
    private final PartPose pose;
    private final List<float[]> cubes; // minX, minY, minZ, maxX, maxY, maxZ in pixels
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes; this.children = children; this.pose = pose;
    }

    public ModelPart m_171324_(String name) { // getChild
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /**
     * Ignores visibility and scale, which the game's part honours, and gives each face's corners
     * UV 0 or 1 rather than texture-space coordinates.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) { // render
        poseStack.m_85836_();
        poseStack.m_85837_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        poseStack.m_252781_(new org.joml.Quaternionf().rotationZYX(pose.zRot(), pose.yRot(), pose.xRot()));
        Matrix4f m = poseStack.m_85850_().m_252922_();
        for (float[] c : cubes) {
            float[] x = {c[0] / 16, c[3] / 16}, y = {c[1] / 16, c[4] / 16}, z = {c[2] / 16, c[5] / 16};
            for (int axis = 0; axis < 3; axis++) for (int side = 0; side < 2; side++) for (int i = 0; i < 4; i++) {
                int u = (i == 1 || i == 2) ? 1 : 0, v = i / 2;
                float px = axis == 0 ? x[side] : x[u], py = axis == 1 ? y[side] : (axis == 0 ? y[u] : y[v]), pz = axis == 2 ? z[side] : z[v];
                buffer.m_252986_(m, px, py, pz).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(overlay).m_85969_(light)
                        .m_252939_(poseStack.m_85850_().m_252943_(), axis == 0 ? side * 2 - 1 : 0, axis == 1 ? side * 2 - 1 : 0, axis == 2 ? side * 2 - 1 : 0).m_5752_();
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }
}
