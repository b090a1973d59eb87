// Stand-in for Minecraft: Axis, rotations about a unit axis as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252403_ = r -> new Quaternionf().rotationZ(r); // ZP
    Axis f_252436_ = r -> new Quaternionf().rotationY(r); // YP
    Axis f_252529_ = r -> new Quaternionf().rotationX(r); // XP

    Quaternionf rotation(float radians);
    default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); } // rotationDegrees
}
