// Stand-in for Minecraft: UniformInt, an int range [min, max].
package net.minecraft.util.valueproviders;

public class UniformInt {
    /**
     * Min and max are dropped; Minecraft's keeps and samples them.
     */
    private UniformInt(int min, int max) {
    }

    public static UniformInt m_146622_(int min, int max) { // of
        return new UniformInt(min, max);
    }
}
