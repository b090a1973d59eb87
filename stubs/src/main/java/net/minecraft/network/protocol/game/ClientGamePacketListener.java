// Stand-in for Minecraft: ClientGamePacketListener, only what the mod calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
