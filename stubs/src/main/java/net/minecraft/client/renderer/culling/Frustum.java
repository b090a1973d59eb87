// Stand-in for Minecraft: Frustum, only what the mod calls.
package net.minecraft.client.renderer.culling;

public class Frustum {
    public boolean m_113029_(net.minecraft.world.phys.AABB a0) { return false; } // isVisible
}
