// Stand-in for Minecraft: UniformGenerator, only what the mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

public class UniformGenerator {
    public static net.minecraft.world.level.storage.loot.providers.number.UniformGenerator m_165780_(float a0, float a1) { return null; } // between
}
