// Stand-in for Minecraft: SimpleParticleType, only what the mod calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> {
}
