// Stand-in for Minecraft: ServerGamePacketListenerImpl, only what the mod calls.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl implements ServerPlayerConnection {
    public net.minecraft.network.Connection f_9742_; // connection
}
