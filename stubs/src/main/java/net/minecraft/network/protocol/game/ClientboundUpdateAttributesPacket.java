// Stand-in for Minecraft: ClientboundUpdateAttributesPacket, only what the mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundUpdateAttributesPacket {
}
