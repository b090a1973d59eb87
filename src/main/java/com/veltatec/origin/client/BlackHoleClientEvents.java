/*
 * Client-only mod-bus hooks for the black hole: one binds the BLACK_HOLE entity type to
 * BlackHoleRenderer, the other loads the black_hole shader and hands it to BlackHoleRenderType
 * once it has loaded.
 */
package com.veltatec.origin.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.origincore;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BlackHoleClientEvents {

    private BlackHoleClientEvents() {
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEnitiyRegister.BLACK_HOLE.get(), BlackHoleRenderer::new);
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        try {
            // The shader is read from the origincore:black_hole resource;
            // BlackHoleRenderType::setShader is the load callback, so it is registered, and
            // receives the instance, only if this construction succeeds, while any exception, such
            // as a missing resource, ends in the log below.
            ShaderInstance shader = new ShaderInstance(event.getResourceProvider(),
                    new ResourceLocation("origincore", "black_hole"), DefaultVertexFormat.f_85815_);
            event.registerShader(shader, BlackHoleRenderType::setShader);
        } catch (Exception e) {
            // 着色器加载失败时仅记录日志，黑洞效果随之禁用
            origincore.LOGGER.error("[origincore] Failed to register shader black_hole, effect will be disabled: {}", e);
        }
    }

}
