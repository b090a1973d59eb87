/*
 * A network message with an empty body: both constructors and toBytes do nothing. Handling queues
 * the overlay start on the main thread and runs it only on the client.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.grayedge.BlackFadeOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the receiving client to start the black fade overlay. The packet carries no data.
 */
public class BlackFadePacket {

    public BlackFadePacket() {
    }

    public BlackFadePacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the overlay call off the network thread. DistExecutor keeps the client
        // class from loading on a server.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        BlackFadeOverlay.activate()));
        // Marked handled so the network layer treats the message as consumed.
        ctx.get().setPacketHandled(true);
        return true;
    }
}
