// Stand-in for Minecraft: ParticleOptions, what a particle is spawned with.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
