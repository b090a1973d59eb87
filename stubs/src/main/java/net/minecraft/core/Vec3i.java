// Stand-in for Minecraft: Vec3i, only what the mod calls.
package net.minecraft.core;

public class Vec3i {
    public int m_123341_() { return 0; } // getX
    public int m_123342_() { return 0; } // getY
    public int m_123343_() { return 0; } // getZ
    public net.minecraft.core.Vec3i m_7494_() { return null; } // above
    public net.minecraft.core.Vec3i m_7495_() { return null; } // below
    public net.minecraft.core.Vec3i m_7918_(int a0, int a1, int a2) { return null; } // offset
}
