/*
 * Clears the phase-hole overlay's timing state when the client player logs out, so an effect in
 * progress does not carry over into the next session.
 */
package com.veltatec.origin.client.phasehole;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public final class LiwenyuePhaseHoleLogoutReset {

    private LiwenyuePhaseHoleLogoutReset() {
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        LiwenyuePhaseHoleOverlay.reset();
    }
}
