// Stand-in for Minecraft: ServerBossEvent, only what the mod calls.
package net.minecraft.server.level;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
    public void m_6539_(net.minecraft.server.level.ServerPlayer a0) {  } // removePlayer
    public void m_6543_(net.minecraft.server.level.ServerPlayer a0) {  } // addPlayer
}
