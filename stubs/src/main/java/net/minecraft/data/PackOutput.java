// Stand-in for Minecraft: PackOutput, only what the mod calls.
package net.minecraft.data;

public class PackOutput {
}
