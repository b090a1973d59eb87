// Stand-in for Minecraft: IntegratedServer, only what the mod calls.
package net.minecraft.client.server;

public class IntegratedServer {
}
