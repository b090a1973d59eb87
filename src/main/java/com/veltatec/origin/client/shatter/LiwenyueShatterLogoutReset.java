/*
 * Clears LiwenyueShatterOverlay's start tick and flags when the client player logs out, so an
 * effect started in one session does not resume in the next.
 */
package com.veltatec.origin.client.shatter;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public final class LiwenyueShatterLogoutReset {

    private LiwenyueShatterLogoutReset() {}

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        LiwenyueShatterOverlay.reset();
    }
}
