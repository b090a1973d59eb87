/*
 * The tick count is the only payload. toBytes writes it as a four-byte int and the buffer
 * constructor reads it back, so the two must stay in the same order and width.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.LightningFlashClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Starts the lightning flash post effect on the receiving client for the given number of ticks.
 */
public class LightningFlashPacket {

    private final int durationTicks;

    public LightningFlashPacket(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    public LightningFlashPacket(FriendlyByteBuf buf) {
        this.durationTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(durationTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // The count decoded earlier is passed on once the work reaches the client's main thread.
        // The client class is reached only on a physical client.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        LightningFlashClient.start(durationTicks)));
        ctx.get().setPacketHandled(true);
        return true;
    }
}
