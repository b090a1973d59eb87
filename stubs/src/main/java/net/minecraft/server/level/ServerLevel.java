// Stand-in for Minecraft: ServerLevel, only what the mod calls.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
    public java.lang.Iterable m_8583_() { return null; } // getAllEntities
    public boolean m_8624_(net.minecraft.server.level.ServerPlayer a0, net.minecraft.core.particles.ParticleOptions a1, boolean a2, double a3, double a4, double a5, int a6, double a7, double a8, double a9, double a10) { return false; } // sendParticles
    public int m_8767_(net.minecraft.core.particles.ParticleOptions a0, double a1, double a2, double a3, int a4, double a5, double a6, double a7, double a8) { return 0; } // sendParticles
    public java.util.List m_8795_(java.util.function.Predicate a0) { return null; } // getPlayers
    public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() { return null; } // getDataStorage
}
