/*
 * Loads two shader programs for the insight orb when the client registers shaders, and keeps them
 * in static fields that renderers read through getters. Each program is built in its own try
 * block, so a failure in one is logged and leaves only its field null. The fields are filled only
 * when the event calls back, so before that, or after a failure, the getters return null and
 * isReady reports false. The log messages state that the orb then falls back to vertex-colour
 * rendering.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.veltatec.origin.origincore;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * [InsightOrb] Shader 注册中心
 * 注册 origincore:insight_orb_core 和 origincore:insight_orb_ring
 * 两个 program_id
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class InsightOrbShaders {

    /**
     * Written only by the registration callback; null until then or if loading failed.
     */
    @Nullable
    private static ShaderInstance coreShader;
    @Nullable
    private static ShaderInstance ringShader;

    private InsightOrbShaders() {
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        try {
            // The ShaderInstance is built eagerly, so a missing or broken shader file throws
            // inside this try rather than later.
            event.registerShader(
                    new ShaderInstance(
                            event.getResourceProvider(),
                            new ResourceLocation("origincore", "insight_orb_core"),
                            DefaultVertexFormat.f_85818_
                    ),
                    shader -> coreShader = shader
            );
        } catch (Exception e) {
            origincore.LOGGER.error("[InsightOrb] 核心星云着色器加载失败, 魔方将使用顶点色兜底渲染", e);
        }

        // A separate try, so a core failure above does not stop the ring shader from loading.
        try {
            event.registerShader(
                    new ShaderInstance(
                            event.getResourceProvider(),
                            new ResourceLocation("origincore", "insight_orb_ring"),
                            DefaultVertexFormat.f_85818_
                    ),
                    shader -> ringShader = shader
            );
        } catch (Exception e) {
            origincore.LOGGER.error("[InsightOrb] 外环炫彩着色器加载失败, 魔方将使用顶点色兜底渲染", e);
        }
    }

    @Nullable
    public static ShaderInstance getCoreShader() {
        return coreShader;
    }

    @Nullable
    public static ShaderInstance getRingShader() {
        return ringShader;
    }

    /**
     * True only when both programs have loaded; one shader on its own is not enough.
     */
    public static boolean isReady() {
        return coreShader != null && ringShader != null;
    }
}
