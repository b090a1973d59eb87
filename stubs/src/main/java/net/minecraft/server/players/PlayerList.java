// Stand-in for Minecraft: PlayerList, the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    // Host: the live list; login adds to it.
    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void m_240416_(Component message, boolean overlay) { // broadcastSystemMessage
        for (ServerPlayer player : players) player.m_5661_(message, overlay);
    }
}
