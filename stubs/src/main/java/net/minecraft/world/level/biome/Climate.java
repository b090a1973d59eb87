// Stand-in for Minecraft: Climate, holder of the biome parameter points.
package net.minecraft.world.level.biome;

public class Climate {
    /** A point in climate space; the mod only collects and compares them. */
    public static final class ParameterPoint {
    }
}
