/*
 * Runs a post-processing shader for a set number of world ticks. start loads it and sets a
 * game-time deadline, the END-phase client tick removes it once the deadline passes, and logout
 * removes it early. endTick doubles as the active flag, with -1 meaning none.
 */
package com.veltatec.origin.client;

import com.veltatec.origin.origincore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public class ErrorFlashClient {
    public static final ResourceLocation ERROR_FLASH_POST = new ResourceLocation("origincore", "shaders/post/error_flash.json");
    private static long endTick = -1L;
    /**
     * Remembered so stop only removes the chain if it is still the one this class loaded.
     */
    private static PostChain loadedChain = null;

    public static void start(int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91063_ == null) return;
        mc.f_91063_.m_109128_(ERROR_FLASH_POST);
        loadedChain = mc.f_91063_.m_109149_();
        // Calling again while active reloads the chain and replaces the deadline; a duration below
        // 1 becomes 1, so at game time 500 a 300-tick flash ends at 800.
        endTick = mc.f_91073_.m_46467_() + Math.max(durationTicks, 1);
        origincore.LOGGER.info("[ErrorFlash] 错误闪烁效果开始，持续 {} tick", durationTicks);
    }

    public static boolean isActive() {
        return endTick >= 0L;
    }

    public static void stop() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91063_ == null) return;
        // A different chain loaded since start is left alone, but the state is reset either way.
        if (loadedChain != null && mc.f_91063_.m_109149_() == loadedChain) {
            mc.f_91063_.m_109086_();
        }
        loadedChain = null;
        endTick = -1L;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (endTick < 0L || mc.f_91073_ == null) return;
        // Uses >= so the flash ends on the deadline tick itself.
        if (mc.f_91073_.m_46467_() >= endTick) {
            stop();
            origincore.LOGGER.info("[ErrorFlash] 错误闪烁效果结束");
        }
    }

    // 玩家下线时清理效果。
    @SubscribeEvent
    public static void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        if (endTick >= 0L) {
            stop();
        }
    }
}
