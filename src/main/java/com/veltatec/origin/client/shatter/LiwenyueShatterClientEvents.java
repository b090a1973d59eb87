/*
 * Client-side mod-bus hooks for the shatter effect. At shader registration it loads origincore's
 * liwenyue_shatter program with vertex format f_85818_ and hands it to
 * LiwenyueShatterShader.setShader. At overlay registration it adds a layer above all others that
 * forwards each GUI frame to LiwenyueShatterOverlay.render.
 */
package com.veltatec.origin.client.shatter;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.veltatec.origin.origincore;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class LiwenyueShatterClientEvents {

    private LiwenyueShatterClientEvents() {}

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        // 用 try/catch 兜底：着色器加载失败时不阻止 mod 加载，只禁用该效果
        try {
            ShaderInstance shader = new ShaderInstance(
                    event.getResourceProvider(),
                    new ResourceLocation("origincore", "liwenyue_shatter"),
                    DefaultVertexFormat.f_85818_
            );
            // LiwenyueShatterOverlay.render fetches the shader with
            // LiwenyueShatterShader.getShader() and draws nothing while that is null.
            event.registerShader(shader, LiwenyueShatterShader::setShader);
        } catch (Exception e) {
            origincore.LOGGER.error("[origincore] Failed to register shader liwenyue_shatter, effect will be disabled: {}", e);
        }
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("liwenyue_shatter", (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
            // Called for every GUI frame; render returns early when no effect has been started.
            LiwenyueShatterOverlay.render(guiGraphics, partialTick, screenWidth, screenHeight);
        });
    }
}
