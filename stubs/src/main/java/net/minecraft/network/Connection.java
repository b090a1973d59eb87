// Stand-in for Minecraft: Connection, records the vanilla packets sent over it.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class Connection {
    public final List<Packet<?>> sent = new ArrayList<>();

    /**
     * Only records the packet; the real Connection encodes and sends it.
     */
    public void send(Packet<?> packet) {
        sent.add(packet);
    }
}
