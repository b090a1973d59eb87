/*
 * A client particle that keeps its spawn velocity, turns by a fixed angle each tick and fades
 * linearly with age. The provider passes the velocity through, unlike the other particle providers
 * here. Before each tick the current angle is stored as the previous one, then the angle advances
 * and the fade value is taken from age over lifetime.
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
 * A sprite that keeps turning about the view axis while it drifts with its spawn velocity and
 * fades out over its life.
 */
public class RotatableParticle extends TextureSheetParticle {
    /** Radians per tick. */
    private static final float SPIN = 0.2F;
    private final SpriteSet sprites;

    protected RotatableParticle(ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // Keeps the spawn velocity so the particle drifts.
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        // 40 ticks of life.
        this.f_107225_ = 40;
        this.f_107663_ = 0.25F;
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        // Stores this tick's angle as the previous one before advancing it. The two then differ by
        // SPIN, so the rendered spin can blend between them instead of jumping.
        this.f_107204_ = this.f_107231_;
        super.m_5989_();
        // Over the 40-tick life the angle grows by 8 radians, about 1.27 turns.
        this.f_107231_ += SPIN;
        // At age 20 of 40 this is 0.5. It reaches 0 at the end of life.
        this.f_107230_ = 1.0F - (float) this.f_107224_ / this.f_107225_;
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
            return new RotatableParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
