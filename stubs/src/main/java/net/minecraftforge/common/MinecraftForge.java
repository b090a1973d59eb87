// Stand-in for Forge: MinecraftForge, only what the mod calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
