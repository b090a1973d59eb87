// Stand-in for Minecraft: Camera, only what the mod calls.
package net.minecraft.client;

public class Camera {
    public net.minecraft.world.phys.Vec3 m_90583_() { return null; } // getPosition
}
