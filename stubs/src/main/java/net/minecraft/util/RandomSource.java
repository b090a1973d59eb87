// Stand-in for Minecraft: RandomSource, only what the mod calls.
package net.minecraft.util;

public interface RandomSource {
    default boolean m_188499_() { return false; } // nextBoolean
    default double m_188500_() { return 0; } // nextDouble
    default float m_188501_() { return 0; } // nextFloat
    default int m_188503_(int a0) { return 0; } // nextInt
    public static net.minecraft.util.RandomSource m_216335_(long a0) { return null; } // create
}
