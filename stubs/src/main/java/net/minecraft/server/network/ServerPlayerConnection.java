// Stand-in for Minecraft: ServerPlayerConnection, only what the mod calls.
package net.minecraft.server.network;

public interface ServerPlayerConnection {
    default void m_9829_(net.minecraft.network.protocol.Packet a0) {  } // send
}
