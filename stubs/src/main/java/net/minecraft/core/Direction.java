// Stand-in for Minecraft: Direction, only what the mod calls.
package net.minecraft.core;

public enum Direction {
    ;
    public net.minecraft.core.Vec3i m_122436_() { return null; } // getNormal
}
