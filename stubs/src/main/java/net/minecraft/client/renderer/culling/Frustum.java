// Stand-in for Minecraft: Frustum, tests boxes against the camera's view-projection (JOML), relative to the camera position.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class Frustum {
    private final FrustumIntersection intersection;
    private final double camX, camY, camZ;

    public Frustum(Matrix4f viewProjection, double camX, double camY, double camZ) {
        this.intersection = new FrustumIntersection(viewProjection);
        this.camX = camX; this.camY = camY; this.camZ = camZ;
    }

    public boolean m_113029_(AABB box) { // isVisible
        return intersection.testAab((float) (box.minX - camX), (float) (box.minY - camY), (float) (box.minZ - camZ),
                (float) (box.maxX - camX), (float) (box.maxY - camY), (float) (box.maxZ - camZ));
    }
}
