// Stand-in for Minecraft: Connection, only what the mod calls.
package net.minecraft.network;

public class Connection {
}
