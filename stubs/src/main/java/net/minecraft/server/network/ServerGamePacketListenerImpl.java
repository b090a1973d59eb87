// Stand-in for Minecraft: ServerGamePacketListenerImpl, a player's server-side connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl implements ServerPlayerConnection {
    public final Connection f_9742_; // connection

    public ServerGamePacketListenerImpl(Connection connection) {
        this.f_9742_ = connection;
    }

    @Override
    public void m_9829_(Packet<?> packet) { // send
        f_9742_.send(packet);
    }
}
