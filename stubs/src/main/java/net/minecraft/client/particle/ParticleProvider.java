// Stand-in for Minecraft: ParticleProvider, makes a particle of one type.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public interface ParticleProvider<T> {
    Particle m_6966_(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd); // createParticle
}
