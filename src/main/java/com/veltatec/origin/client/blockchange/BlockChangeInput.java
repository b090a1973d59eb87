/*
 * Handles left-mouse presses on the client. A press goes through only when the player exists, a
 * level exists and no screen is open, TEST_ARTICLE is in either hand, and Shift is held. It then
 * cancels the press and applies an 800 ms cooldown. After that it either starts
 * BlockChangeClient's reverse if an effect is active, or shows a notice and sends
 * TestItemKeyPacket(0) to the server. The only state kept between presses is the static timestamp
 * of the last trigger.
 */
package com.veltatec.origin.client.blockchange;

import com.veltatec.origin.Utils.EffectNotice;
import com.veltatec.origin.item.ModItems;
import com.veltatec.origin.network.ModNetworking;
import com.veltatec.origin.network.TestItemKeyPacket;
import com.veltatec.origin.origincore;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * 客户端输入：Shift+左键触发全视野渲染。
 * <p>
 * 此处用<strong>鼠标按下沿</strong>触发，并加冷却。
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class BlockChangeInput {

    private static final long COOLDOWN_MS = 800L;
    /**
     * Starting at -COOLDOWN_MS makes now - (-800) at least 800 for any non-negative now, so the
     * first press is never throttled.
     */
    private static long lastTriggerMillis = -COOLDOWN_MS;

    private BlockChangeInput() {
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        // Only the press edge of the left button passes; release actions are ignored.
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT || event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91080_ != null) {
            return;
        }
        if (!isHoldingTestArticle(mc.f_91074_)) {
            return;
        }

        // Shift counts if either GLFW reports the modifier bit or m_6144_ on the player returns
        // true.
        boolean shiftDown = (event.getModifiers() & GLFW.GLFW_MOD_SHIFT) != 0 || mc.f_91074_.m_6144_();
        if (!shiftDown) {
            return;
        }

        // 取消原版的攻击动作
        event.setCanceled(true);

        // The event is already cancelled here, so presses dropped by the cooldown still do nothing
        // at all; for example, a press 500 ms after the last trigger is swallowed.
        long now = Util.m_137550_();
        if (now - lastTriggerMillis < COOLDOWN_MS) {
            return;
        }
        lastTriggerMillis = now;

        mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);

        // While an effect is active, a press only begins the reverse, and only if one is not
        // already running. No packet is sent in this branch.
        if (BlockChangeClient.isActive()) {
            if (!BlockChangeClient.isReversing()) {
                BlockChangeClient.beginReverse();
                mc.f_91074_.m_5661_(EffectNotice.of("全视野渲染（收回）"), true);
            }
            return;
        }
        mc.f_91074_.m_5661_(EffectNotice.of("全视野渲染"), true);
        ModNetworking.INSTANCE.sendToServer(
                new TestItemKeyPacket(0));
        origincore.LOGGER.debug("[BlockChange] 已发送 Shift+左键 触发请求");
    }

    private static boolean isHoldingTestArticle(Player player) {
        return player.m_21205_().m_150930_(ModItems.TEST_ARTICLE.get())
                || player.m_21206_().m_150930_(ModItems.TEST_ARTICLE.get());
    }
}
