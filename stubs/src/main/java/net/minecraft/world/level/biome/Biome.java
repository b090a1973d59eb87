// Stand-in for Minecraft: Biome, only what the mod calls.
package net.minecraft.world.level.biome;

public class Biome {
}
