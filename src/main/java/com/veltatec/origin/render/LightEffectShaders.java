/*
 * Loads the light_effect shader program when the client registers shaders, and exposes it through
 * a static getter. A load failure is caught and logged, which leaves the field null. The log
 * message states that the light beam effect is then skipped, so callers need a null check. The
 * field is written only from the registration callback.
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
 * 光效着色器注册中心
 * 注册origincore:light_effect program
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class LightEffectShaders {

    @Nullable
    private static ShaderInstance shader;

    private LightEffectShaders() {
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        // Building the ShaderInstance can throw, which is why it sits inside the try.
        try {
            event.registerShader(
                    new ShaderInstance(
                            event.getResourceProvider(),
                            new ResourceLocation("origincore", "light_effect"),
                            DefaultVertexFormat.f_85818_
                    ),
                    shaderInstance -> shader = shaderInstance
            );
        } catch (Exception e) {
            origincore.LOGGER.error("[LightEffect] 光效着色器加载失败, 光柱效果将被跳过", e);
        }
    }

    @Nullable
    public static ShaderInstance getShader() {
        // Null before the shader event has run, or if loading failed.
        return shader;
    }
}
