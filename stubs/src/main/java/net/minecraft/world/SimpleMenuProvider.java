// Stand-in for Minecraft: SimpleMenuProvider, only what the mod calls.
package net.minecraft.world;

public class SimpleMenuProvider {
}
