/*
 * A client particle that stays still for a short life and changes its colour each tick. The
 * provider ignores the spawn velocity and passes only the position and the shared sprite set. The
 * constructor and each tick both call blink and then pick the sprite again, so colour and sprite
 * always match the current age.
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
 * A short glitch glint: it stays in place and blinks between full and faint for eight ticks,
 * switching between cyan and magenta.
 */
public class ErrorFlashParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected ErrorFlashParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // Eight ticks of life.
        this.f_107225_ = 8;
        this.f_107663_ = 0.15F;
        // Called here so the first frame, at age 0, already has the bright colours instead of the
        // defaults.
        this.blink();
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Runs after super.m_5989_ so the colours follow the age for this tick.
        this.blink();
        this.m_108339_(this.sprites);
    }

    private void blink() {
        // Even ages are the full state and odd ages the faint one. Ages 0, 2, 4 and 6 are bright;
        // 1, 3, 5 and 7 are faint.
        boolean on = this.f_107224_ % 2 == 0;
        this.f_107230_ = on ? 1.0F : 0.25F;
        this.f_107227_ = on ? 0.3F : 1.0F;
        this.f_107228_ = on ? 1.0F : 0.2F;
        this.f_107229_ = 1.0F;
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
            // The velocity arguments are dropped, so the particle never moves.
            return new ErrorFlashParticle(level, x, y, z, this.sprites);
        }
    }
}
