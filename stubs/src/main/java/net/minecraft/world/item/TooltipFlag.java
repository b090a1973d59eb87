// Stand-in for Minecraft: TooltipFlag, only what the mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}
