// Stand-in for Minecraft: Vec3, only what the mod calls.
package net.minecraft.world.phys;

public class Vec3 implements net.minecraft.core.Position {
    public static net.minecraft.world.phys.Vec3 f_82478_; // ZERO
    public double f_82479_; // x
    public double f_82480_; // y
    public double f_82481_; // z
    public net.minecraft.world.phys.Vec3 m_82490_(double a0) { return null; } // scale
    public static net.minecraft.world.phys.Vec3 m_82498_(float a0, float a1) { return null; } // directionFromRotation
    public net.minecraft.world.phys.Vec3 m_82520_(double a0, double a1, double a2) { return null; } // add
    public double m_82526_(net.minecraft.world.phys.Vec3 a0) { return 0; } // dot
    public static net.minecraft.world.phys.Vec3 m_82528_(net.minecraft.core.Vec3i a0) { return null; } // atLowerCornerOf
    public net.minecraft.world.phys.Vec3 m_82541_() { return null; } // normalize
    public net.minecraft.world.phys.Vec3 m_82546_(net.minecraft.world.phys.Vec3 a0) { return null; } // subtract
    public net.minecraft.world.phys.Vec3 m_82549_(net.minecraft.world.phys.Vec3 a0) { return null; } // add
    public double m_82553_() { return 0; } // length
    public double m_82554_(net.minecraft.world.phys.Vec3 a0) { return 0; } // distanceTo
    public double m_82556_() { return 0; } // lengthSqr
    public double m_82557_(net.minecraft.world.phys.Vec3 a0) { return 0; } // distanceToSqr
}
