/*
 * Registers the phase-hole shader and the full-screen overlay with the client at mod setup, on the
 * mod event bus only. The loaded shader is passed to LiwenyuePhaseHoleShader, and
 * LiwenyuePhaseHoleOverlay.render reads it back each frame and draws nothing while it is unset.
 */
package com.veltatec.origin.client.phasehole;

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
public final class LiwenyuePhaseHoleClientEvents {

    private LiwenyuePhaseHoleClientEvents() {
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        try {
            ShaderInstance shader = new ShaderInstance(
                    event.getResourceProvider(),
                    new ResourceLocation("origincore", "liwenyue_phase_hole"),
                    DefaultVertexFormat.f_85818_);
            // The callback receives the loaded instance each time shaders are registered again,
            // such as on a resource reload.
            event.registerShader(shader, LiwenyuePhaseHoleShader::setShader);
        } catch (Exception exception) {
            // A load failure is only logged, so the game keeps running with the effect switched
            // off.
            origincore.LOGGER.error("[origincore] Failed to register shader liwenyue_phase_hole, effect will be disabled: {}", exception);
        }
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above all other overlays so the effect covers the whole HUD; the gui argument
        // is unused.
        event.registerAboveAll("liwenyue_phase_hole", (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
                LiwenyuePhaseHoleOverlay.render(guiGraphics, partialTick, screenWidth, screenHeight));
    }
}
