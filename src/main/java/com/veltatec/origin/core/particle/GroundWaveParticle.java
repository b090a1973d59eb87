/*
 * A client particle that stays where it was spawned while its size grows and its fade value falls,
 * both driven by one progress fraction. The constructor sets the starting size and sprite. Each
 * tick works out progress from age and lifetime, then sets size, fade and sprite from it. The
 * provider ignores the spawn velocity.
 */
package com.veltatec.origin.core.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A ring that stays where it was spawned, widens from half a block to four blocks across over 20
 * ticks and fades out as it goes.
 */
public class GroundWaveParticle extends TextureSheetParticle {
    private static final float START_SIZE = 0.5F;
    private static final float END_SIZE = 4.0F;
    private final SpriteSet sprites;

    protected GroundWaveParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // This lifetime is also the span of the growth, so the ring reaches END_SIZE just as it
        // dies.
        this.f_107225_ = 20;
        this.f_107663_ = START_SIZE;
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Progress is age divided by lifetime, capped at 1 so the size never passes END_SIZE. At
        // age 10 it is 0.5, which gives size 0.5 + 3.5 × 0.5 = 2.25 and a fade value of 0.5.
        float progress = Math.min(1.0F, (float) this.f_107224_ / this.f_107225_);
        this.f_107663_ = START_SIZE + (END_SIZE - START_SIZE) * progress;
        // Falls from 1 at spawn to 0 at the end of life.
        this.f_107230_ = 1.0F - progress;
        this.m_108339_(this.sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) {
            // Velocity is ignored, so the ring stays where it was spawned.
            return new GroundWaveParticle(level, x, y, z, this.sprites);
        }
    }
}
