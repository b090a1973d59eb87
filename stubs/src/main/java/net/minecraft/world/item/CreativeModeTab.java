// Stand-in for Minecraft: CreativeModeTab, only what the mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
}
