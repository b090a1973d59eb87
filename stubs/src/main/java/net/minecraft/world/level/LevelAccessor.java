// Stand-in for Minecraft: LevelAccessor, only what the mod calls.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader, LevelWriter {
    default void m_5594_(net.minecraft.world.entity.player.Player a0, net.minecraft.core.BlockPos a1, net.minecraft.sounds.SoundEvent a2, net.minecraft.sounds.SoundSource a3, float a4, float a5) {  } // playSound
    default void m_7106_(net.minecraft.core.particles.ParticleOptions a0, double a1, double a2, double a3, double a4, double a5, double a6) {  } // addParticle
    default net.minecraft.server.MinecraftServer m_7654_() { return null; } // getServer
    default net.minecraft.world.level.chunk.ChunkSource m_7726_() { return null; } // getChunkSource
}
