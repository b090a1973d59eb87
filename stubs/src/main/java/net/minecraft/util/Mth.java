// Stand-in for Minecraft: Mth, only what the mod calls.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double a0, double a1, double a2) { return 0; } // clamp
    public static float m_14031_(float a0) { return 0; } // sin
    public static float m_14036_(float a0, float a1, float a2) { return 0; } // clamp
    public static float m_14089_(float a0) { return 0; } // cos
    public static int m_14107_(double a0) { return 0; } // floor
    public static double m_14139_(double a0, double a1, double a2) { return 0; } // lerp
    public static float m_14177_(float a0) { return 0; } // wrapDegrees
    public static float m_14179_(float a0, float a1, float a2) { return 0; } // lerp
    public static float m_14189_(float a0, float a1, float a2) { return 0; } // rotLerp
}
