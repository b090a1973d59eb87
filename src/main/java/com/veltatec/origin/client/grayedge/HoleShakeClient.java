/*
 * Adds a sinusoidal shake to camera yaw, pitch and roll, scaled by the amount given to pulse, for
 * six world ticks. State is two static fields: intensity, and an end tick where -1 means idle.
 * Client ticks, local death, logout, clone and the shouldStop check all clear that state, so a
 * shake does not carry over those transitions.
 */
package com.veltatec.origin.client.grayedge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 镜头震动：施加到镜头角度，持续 {@link #HOLD_TICKS} 后复位。
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class HoleShakeClient {

    private static final int HOLD_TICKS = 6;

    private static float intensity;
    /**
     * A negative value means no shake is pending; isActive treats it as idle.
     */
    private static long untilTick = -1L;

    private HoleShakeClient() {
    }

    public static void pulse(float amount) {
        Minecraft mc = Minecraft.m_91087_();
        if (shouldStop(mc) || mc.f_91073_ == null) {
            reset();
            return;
        }
        // Negative amounts become 0, which isActive then rejects because it needs more than 0.001.
        intensity = Math.max(0f, amount);
        // A new pulse replaces both the intensity and the end tick rather than adding to them; a
        // pulse at tick 100 stays active through tick 106.
        untilTick = mc.f_91073_.m_46467_() + HOLD_TICKS;
    }

    public static void reset() {
        intensity = 0f;
        untilTick = -1L;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (shouldStop(mc)) {
            reset();
            return;
        }
        // Clears an expired shake on the tick, even if no camera event runs to notice it.
        if (mc.f_91073_ != null && untilTick >= 0 && mc.f_91073_.m_46467_() > untilTick) {
            reset();
        }
    }

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        if (!isActive()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc.f_91073_;
        if (level == null) {
            return;
        }

        float partialTick = (float) event.getPartialTick();
        // Time is scaled by 0.85 and each axis uses its own frequency, so the three offsets drift
        // apart. With amplitudes of 0.55, 0.35 and 0.12 times intensity, an intensity of 2 moves
        // yaw by up to ±1.1.
        double t = (level.m_46467_() + partialTick) * 0.85D;

        event.setYaw(event.getYaw() + (float) (Math.sin(t * 2.13D) * intensity * 0.55D));
        event.setPitch(event.getPitch() + (float) (Math.cos(t * 1.67D) * intensity * 0.35D));
        event.setRoll(event.getRoll() + (float) (Math.sin(t * 1.21D) * intensity * 0.12D));
    }

    @SubscribeEvent
    public static void onLocalDeath(LivingDeathEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Only the local player's death resets the shake; the deaths of other entities are
        // ignored.
        if (mc.f_91074_ != null && event.getEntity() == mc.f_91074_) {
            reset();
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        reset();
    }

    @SubscribeEvent
    public static void onClone(ClientPlayerNetworkEvent.Clone event) {
        reset();
    }

    private static boolean isActive() {
        Minecraft mc = Minecraft.m_91087_();
        if (shouldStop(mc) || mc.f_91073_ == null || untilTick < 0) {
            return false;
        }
        if (mc.f_91073_.m_46467_() > untilTick) {
            reset();
            return false;
        }
        return intensity > 0.001f;
    }

    /**
     * Returns true when mc.f_91074_ is null or any of the four listed checks on it holds. pulse,
     * the tick handler and isActive all reset or refuse to shake while it is true.
     */
    private static boolean shouldStop(Minecraft mc) {
        LocalPlayer player = mc.f_91074_;
        return player == null
                || !player.m_6084_()
                || player.m_21224_()
                || player.m_21223_() <= 0.0f
                || player.m_5833_();
    }
}
