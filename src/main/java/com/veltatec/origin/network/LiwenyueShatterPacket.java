/*
 * This is a payload-free server-to-client trigger whose handle queues the overlay start for the
 * client's main thread.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.shatter.LiwenyueShatterOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the receiving client to start the Liwenyue shatter overlay. The packet carries no data.
 */
public class LiwenyueShatterPacket {

    public LiwenyueShatterPacket() {
    }

    public LiwenyueShatterPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // Gated to the physical client, so the queued lambda does nothing on a dedicated server.
        // The packet is marked handled whatever the side.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        LiwenyueShatterOverlay.activate()));
        ctx.get().setPacketHandled(true);
        return true;
    }
}
