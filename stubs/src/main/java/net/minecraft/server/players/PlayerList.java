// Stand-in for Minecraft: PlayerList, only what the mod calls.
package net.minecraft.server.players;

public class PlayerList {
    public void m_240416_(net.minecraft.network.chat.Component a0, boolean a1) {  } // broadcastSystemMessage
}
