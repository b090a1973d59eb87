// Stand-in for Minecraft: Position, only what the mod calls.
package net.minecraft.core;

public interface Position {
}
