// Stand-in for Minecraft: Climate, only what the mod calls.
package net.minecraft.world.level.biome;

public class Climate {
}
