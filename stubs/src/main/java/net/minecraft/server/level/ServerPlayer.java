// Stand-in for Minecraft: ServerPlayer, only what the mod calls.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_; // connection
}
