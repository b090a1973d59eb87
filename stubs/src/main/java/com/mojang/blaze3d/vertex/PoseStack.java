// Stand-in for Minecraft: PoseStack, a stack of pose and normal matrices (JOML) with real transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_166856_() { poses.peek().pose.identity(); poses.peek().normal.identity(); } // setIdentity
    public void m_252781_(Quaternionf q) { poses.peek().pose.rotate(q); poses.peek().normal.rotate(q); } // mulPose
    public void m_252931_(Matrix4f m) { poses.peek().pose.mul(m); } // mulPoseMatrix
    public void m_85836_() { Pose p = poses.peek(); poses.push(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal))); } // pushPose
    public void m_85837_(double x, double y, double z) { poses.peek().pose.translate((float) x, (float) y, (float) z); } // translate
    public void m_85841_(float x, float y, float z) { // scale
        poses.peek().pose.scale(x, y, z);
        // Normals take the plain inverse scale here; Minecraft's PoseStack skips a positive
        // uniform scale and renormalises the rest by an inverse cube root.
        if (x != 0 && y != 0 && z != 0) poses.peek().normal.scale(1 / x, 1 / y, 1 / z);
    }
    public void m_85849_() { poses.pop(); } // popPose
    public Pose m_85850_() { return poses.peek(); } // last

    public static class Pose {
        final Matrix4f pose;
        final Matrix3f normal;
        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }
        public Matrix4f m_252922_() { return pose; } // pose
        public Matrix3f m_252943_() { return normal; } // normal
    }
}
