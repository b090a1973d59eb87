/*
 * Registers the gray-edge and black-fade renderers as GUI overlays on the mod bus. Each lambda
 * forwards the graphics context, partial tick and screen size to that overlay's static render
 * method.
 */
package com.veltatec.origin.client.grayedge;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class GrayEdgeClientEvents {

    private GrayEdgeClientEvents() {
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("example_gray_edge", (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
                GrayEdgeOverlay.render(guiGraphics, partialTick, screenWidth, screenHeight));
        // Both overlays check their own start field and return before drawing while idle, so
        // keeping them registered costs only that check each frame.
        event.registerAboveAll("example_black_fade", (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
                BlackFadeOverlay.render(guiGraphics, partialTick, screenWidth, screenHeight));
    }
}
