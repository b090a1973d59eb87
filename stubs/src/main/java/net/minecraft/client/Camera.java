// Stand-in for Minecraft: Camera, the view position and its rotation from yaw and pitch.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();
    private float xRot, yRot;

    /** Host: places the camera (e.g. at the player's eyes). */
    public void setup(Vec3 position, float yRot, float xRot) {
        this.position = position; this.yRot = yRot; this.xRot = xRot;
        rotation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0);
    }

    public Vec3 m_90583_() { return position; } // getPosition
    public Quaternionf rotation() { return rotation; }
    /** Host: world-to-view rotation, as the level renderer applies it before drawing. */
    public Matrix4f viewMatrix() { return new Matrix4f().rotateX((float) Math.toRadians(xRot)).rotateY((float) Math.toRadians(yRot + 180)); }
}
