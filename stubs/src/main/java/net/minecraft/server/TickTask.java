// Stand-in for Minecraft: TickTask, only what the mod calls.
package net.minecraft.server;

public class TickTask {
}
