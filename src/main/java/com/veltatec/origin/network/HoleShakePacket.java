/*
 * Sends one float shake intensity to a client, which on receipt queues a client-only call that
 * adds a screen-shake pulse of that size.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.grayedge.HoleShakeClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the receiving client to add a screen-shake pulse of the given
 * intensity via {@link HoleShakeClient#pulse(float)}.
 */
public class HoleShakePacket {

    private final float intensity;

    public HoleShakePacket(float intensity) {
        this.intensity = intensity;
    }

    public HoleShakePacket(FriendlyByteBuf buf) {
        this.intensity = buf.readFloat();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(intensity);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        final float amount = intensity;
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        HoleShakeClient.pulse(amount)));
        // Marks the packet as consumed on the receiving side once the client work has been queued.
        ctx.get().setPacketHandled(true);
        return true;
    }
}
