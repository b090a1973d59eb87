// Stand-in for Minecraft: ServerPlayer, the player on the server with its connection; system messages print as chat.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_; // connection
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 64, 0), 0.0F, profile);
        this.server = server;
    }

    @Override public MinecraftServer m_20194_() { return server; } // getServer
    @Override public void m_213846_(Component message) { System.out.println("[chat] " + message.m_6111_()); } // sendSystemMessage
    public void m_8999_(ServerLevel dest, double x, double y, double z, float yRot, float xRot) { // teleportTo
        boolean change = dest != level;
        if (change) { // entity tracking: the left level's entities stop being seen by this player
            for (net.minecraft.world.entity.Entity e : ((ServerLevel) level).m_8583_()) if (e != this) e.m_6452_(this);
            level.removeEntity(this); level = dest; dest.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        if (change) net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(this));
    }

    @Override protected int m_8088_() { return 4; } // getPermissionLevel: the integrated server's owner is op
}
