// Stand-in for Minecraft: RandomSource, a seeded random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    boolean m_188499_(); // nextBoolean

    double m_188500_(); // nextDouble

    float m_188501_(); // nextFloat

    int m_188503_(int bound); // nextInt

    static RandomSource m_216335_(long seed) { // create
        Random random = new Random(seed);
        return new RandomSource() {
            public boolean m_188499_() { return random.nextBoolean(); }
            public double m_188500_() { return random.nextDouble(); }
            public float m_188501_() { return random.nextFloat(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }
}
