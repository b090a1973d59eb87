// Stand-in for Minecraft: Biome (named only as a registry key type by the mod).
package net.minecraft.world.level.biome;

public class Biome {
}
