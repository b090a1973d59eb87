package com.veltatec.origin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side lightning flash: applies a post-processing shader to the player's view
 * for a limited number of ticks.
 */
@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public class LightningFlashClient {

    /** Post-processing shader for the flash. */
    public static final ResourceLocation LIGHTNING_FLASH_POST = new ResourceLocation("origincore", "shaders/post/lightning_flash.json");

    /** Game-time deadline after which the flash overlay is removed. */
    private static long endTick = -1L;
    /**
     * Kept so stop() shuts down only this shader and not one another caller loaded later.
     */
    private static PostChain loadedChain = null;

    /**
     * Start the flash.
     *
     * @param durationTicks flash duration in ticks (at least 1 is used)
     */
    public static void start(int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91063_ == null) {
            return;
        }
        mc.f_91063_.m_109128_(LIGHTNING_FLASH_POST);
        loadedChain = mc.f_91063_.m_109149_();
        // The deadline is in level game time; start() called again replaces it instead of
        // extending it.
        endTick = mc.f_91073_.m_46467_() + Math.max(durationTicks, 1);
    }

    /** Force-stop the flash overlay. Idempotent. */
    public static void stop() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91063_ == null) {
            return;
        }
        // If another post effect has replaced ours, it stays active; only our own reference is
        // dropped.
        if (loadedChain != null && mc.f_91063_.m_109149_() == loadedChain) {
            mc.f_91063_.m_109086_();
        }
        loadedChain = null;
        endTick = -1L;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // endTick -1 means no flash; with no level the deadline cannot be checked, so it waits.
        if (endTick < 0L || mc.f_91073_ == null) {
            return;
        }
        if (mc.f_91073_.m_46467_() >= endTick) {
            stop();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        if (endTick >= 0L) {
            stop();
        }
    }
}
