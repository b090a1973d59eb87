// Stand-in for Minecraft: Axis, only what the mod calls.
package com.mojang.math;

public interface Axis {
    com.mojang.math.Axis f_252403_ = null; // ZP
    com.mojang.math.Axis f_252436_ = null; // YP
    com.mojang.math.Axis f_252529_ = null; // XP
    default org.joml.Quaternionf m_252977_(float a0) { return null; } // rotationDegrees
}
