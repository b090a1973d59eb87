// Stand-in for Minecraft: LevelAccessor, a level's sounds, particles, server and chunks.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader, LevelWriter {
    void m_5594_(net.minecraft.world.entity.player.Player player, net.minecraft.core.BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch); // playSound
    void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz); // addParticle
    net.minecraft.server.MinecraftServer m_7654_(); // getServer
    net.minecraft.world.level.chunk.ChunkSource m_7726_(); // getChunkSource
}
