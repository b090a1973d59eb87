package com.veltatec.origin.client;

import com.veltatec.origin.core.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side hook for INSIGHT ANOMALY.
 * Keeps the ErrorFlashClient full-screen glitch effect running while the player has the effect.
 */
@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public final class InsightAnomalyClientEvents {

    /**
     * 300 ticks is longer than the 60-tick rebuild interval, so while the effect lasts the flash
     * never expires between rebuilds.
     */
    private static final int FLASH_DURATION_TICKS = 300;
    private static final int SUSTAIN_REBUILD_INTERVAL = 60; // 3s
    private static int sustainRebuildCounter = 0;
    private static boolean startedHere = false;

    private InsightAnomalyClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        boolean hasEffect = mc.f_91073_ != null && mc.f_91074_ != null
            && mc.f_91074_.m_21023_(ModEffects.INSIGHT_ANOMALY.get());

        if (hasEffect) {
            // The first tick with the effect starts the flash and resets the rebuild count.
            if (!ErrorFlashClient.isActive()) {
                ErrorFlashClient.start(FLASH_DURATION_TICKS);
                sustainRebuildCounter = 0;
                startedHere = true;
            } else {
                sustainRebuildCounter++;
                if (sustainRebuildCounter >= SUSTAIN_REBUILD_INTERVAL) {
                    // Reloads the shader about every 60 ticks and pushes the end tick forward;
                    // this keeps the flash running if another post effect replaced it.
                    ErrorFlashClient.start(FLASH_DURATION_TICKS);
                    sustainRebuildCounter = 0;
                }
            }
        } else if (startedHere) {
            // Stops its own flash early instead of waiting out the 300 ticks once the effect is gone;
            // a flash started by a packet runs its own duration.
            ErrorFlashClient.stop();
            sustainRebuildCounter = 0;
            startedHere = false;
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // Clears any flash left from an earlier session before the new world starts.
        sustainRebuildCounter = 0;
        startedHere = false;
        ErrorFlashClient.stop();
    }
}
