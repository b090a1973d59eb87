package com.veltatec.origin.core.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types; each needs its provider in ClientParticleRegistry and a definition
 * under assets/origincore/particles.
 */
public class OriginParticles {
    /**
     * Must be attached to the mod event bus. Only GROUND_WAVE passes true, which lets it show
     * beyond the usual particle distance limit.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "origincore");

    /** Spins about the view axis. */
    public static final RegistryObject<SimpleParticleType> ROTATABLE_PARTICLE =
            PARTICLE_TYPES.register("rotatable_particle", () -> new SimpleParticleType(false));
    /** Short flickering glint around an entity bound by EntityErrorFlash. */
    public static final RegistryObject<SimpleParticleType> ERROR_FLASH =
            PARTICLE_TYPES.register("error_flash", () -> new SimpleParticleType(false));
    /** Ring that spreads out and fades where an InsightOrb lands. */
    public static final RegistryObject<SimpleParticleType> GROUND_WAVE =
            PARTICLE_TYPES.register("ground_wave", () -> new SimpleParticleType(true));
}
