// Stand-in for Minecraft: Mth, math helpers.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double value, double min, double max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Exact Math.sin here, and Math.cos below, while Minecraft reads a 65536-entry lookup table,
     * so its values differ slightly.
     */
    public static float m_14031_(float radians) { // sin
        return (float) Math.sin(radians);
    }

    public static float m_14036_(float value, float min, float max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14089_(float radians) { // cos
        return (float) Math.cos(radians);
    }

    public static int m_14107_(double value) { // floor
        return (int) Math.floor(value);
    }

    public static double m_14139_(double delta, double start, double end) { // lerp
        return start + delta * (end - start);
    }

    public static float m_14177_(float degrees) { // wrapDegrees: into [-180, 180)
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14179_(float delta, float start, float end) { // lerp
        return start + delta * (end - start);
    }

    public static float m_14189_(float delta, float start, float end) { // rotLerp: the short way round
        return start + delta * m_14177_(end - start);
    }
}
