/*
 * Registers, on the mod event bus and only on the client, three core shaders and one GUI overlay
 * for the boss bar. Each shader is built from the event's resource provider and handed to its
 * holder class's setter through registerShader. The overlay is placed above the vanilla boss-event
 * progress overlay and passes each draw on to LiwenyueBossBarRenderer.render.
 */
package com.veltatec.origin.client.bar;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.veltatec.origin.origincore;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class LiwenyueBossBarClientEvents {

    private LiwenyueBossBarClientEvents() {}

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        // Each shader has its own try block, so one that fails to load is logged and skipped while
        // the other two still register.
        try {
            ShaderInstance shader = new ShaderInstance(
                event.getResourceProvider(),
                new ResourceLocation("origincore", "liwenyue_boss_bar"),
                DefaultVertexFormat.f_85818_
            );
            // The setter only receives an instance whose construction succeeded; if the
            // constructor throws, this line is never reached.
            event.registerShader(shader, LiwenyueBossBarShader::setShader);
        } catch (Exception e) {
            origincore.LOGGER.error("[origincore] Failed to register shader liwenyue_boss_bar, effect will be disabled: {}", e);
        }

        try {
            ShaderInstance infinityShader = new ShaderInstance(
                event.getResourceProvider(),
                new ResourceLocation("origincore", "liwenyue_infinity"),
                DefaultVertexFormat.f_85818_
            );
            event.registerShader(infinityShader, LiwenyueInfinityShader::setShader);
        } catch (Exception e) {
            origincore.LOGGER.error("[origincore] Failed to register shader liwenyue_infinity, effect will be disabled: {}", e);
        }

        try {
            ShaderInstance barShader = new ShaderInstance(
                event.getResourceProvider(),
                new ResourceLocation("origincore", "liwenyue_bar"),
                DefaultVertexFormat.f_85818_
            );
            event.registerShader(barShader, LiwenyueBarShader::setShader);
        } catch (Exception e) {
            origincore.LOGGER.error("[origincore] Failed to register shader liwenyue_bar, effect will be disabled: {}", e);
        }
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Registering above BOSS_EVENT_PROGRESS makes this layer draw after the vanilla boss bars,
        // so it paints over them. The gui argument is not passed on to the renderer.
        event.registerAbove(
            VanillaGuiOverlay.BOSS_EVENT_PROGRESS.id(),
            "liwenyue_boss_bar",
            (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
                LiwenyueBossBarRenderer.render(guiGraphics, partialTick, screenWidth, screenHeight)
        );
    }
}
