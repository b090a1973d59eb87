/*
 * Runs on the client when particle providers are registered and pairs three particle types from
 * OriginParticles with sprite-set based providers.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.core.particle.ErrorFlashParticle;
import com.veltatec.origin.core.particle.GroundWaveParticle;
import com.veltatec.origin.core.particle.OriginParticles;
import com.veltatec.origin.core.particle.RotatableParticle;
import com.veltatec.origin.origincore;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端粒子注册：为模组粒子类型绑定 ParticleProvider 工厂。
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
class ClientParticleRegistry {

    /**
     * Each get needs its particle type to be registered already; registerSpriteSet hands each
     * Provider constructor the sprite set for that type.
     */
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // 注册主动旋转粒子的 Provider
        event.registerSpriteSet(OriginParticles.ROTATABLE_PARTICLE.get(), RotatableParticle.Provider::new);

        // 闪光粒子
        event.registerSpriteSet(OriginParticles.ERROR_FLASH.get(), ErrorFlashParticle.Provider::new);

        // 地面波动圈粒子
        event.registerSpriteSet(OriginParticles.GROUND_WAVE.get(), GroundWaveParticle.Provider::new);

        // Logged once, after all three registrations; a failure in any get above would skip it.
        origincore.LOGGER.info("Registered rotatable particle provider");
    }
}
