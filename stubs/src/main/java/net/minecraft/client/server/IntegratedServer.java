// Stand-in for Minecraft: IntegratedServer, the server running inside the client's JVM.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
