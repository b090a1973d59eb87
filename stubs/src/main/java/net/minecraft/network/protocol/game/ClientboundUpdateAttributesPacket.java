// Stand-in for Minecraft: ClientboundUpdateAttributesPacket, an entity's attributes sent to the client.
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class ClientboundUpdateAttributesPacket implements Packet<ClientGamePacketListener> {
    public final List<AttributeInstance> attributes;

    /**
     * Drops the entity id, which Minecraft's packet keeps.
     */
    public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> attributes) {
        this.attributes = new ArrayList<>(attributes);
    }
}
