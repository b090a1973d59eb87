// Stand-in for Minecraft: AABB, only what the mod calls.
package net.minecraft.world.phys;

public class AABB {
    public net.minecraft.world.phys.AABB m_82369_(net.minecraft.world.phys.Vec3 a0) { return null; } // expandTowards
    public java.util.Optional m_82371_(net.minecraft.world.phys.Vec3 a0, net.minecraft.world.phys.Vec3 a1) { return null; } // clip
    public net.minecraft.world.phys.AABB m_82377_(double a0, double a1, double a2) { return null; } // inflate
    public net.minecraft.world.phys.AABB m_82383_(net.minecraft.world.phys.Vec3 a0) { return null; } // move
    public net.minecraft.world.phys.AABB m_82386_(double a0, double a1, double a2) { return null; } // move
    public boolean m_82390_(net.minecraft.world.phys.Vec3 a0) { return false; } // contains
    public net.minecraft.world.phys.Vec3 m_82399_() { return null; } // getCenter
    public net.minecraft.world.phys.AABB m_82400_(double a0) { return null; } // inflate
}
