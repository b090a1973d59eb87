// Stand-in for Minecraft: ParticleType, a kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) { } // the limiter flag only matters to the particle engine, which is not rebuilt
}
