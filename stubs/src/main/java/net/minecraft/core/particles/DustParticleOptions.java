// Stand-in for Minecraft: DustParticleOptions, only what the mod calls.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
}
