// Stand-in for Minecraft: DustParticleOptions, a coloured dust particle.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    public final org.joml.Vector3f color;
    public final float scale;

    public DustParticleOptions(org.joml.Vector3f color, float scale) { this.color = color; this.scale = scale; }
}
