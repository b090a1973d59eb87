/*
 * Carries one int duration. It is written with writeInt, read back with readInt, and passed
 * unchanged to the client's error flash start on the main thread. Nothing here checks its range,
 * so zero or negative values go through as they are.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.ErrorFlashClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Starts the error flash post effect on the receiving client for the given number of ticks.
 */
public class ErrorFlashPacket {

    private final int durationTicks;

    public ErrorFlashPacket(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    public ErrorFlashPacket(FriendlyByteBuf buf) {
        // Must stay an int read to match writeInt in toBytes.
        this.durationTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(durationTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // Runs on the main thread, and only on the client, so the client class is never loaded on
        // a server.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ErrorFlashClient.start(durationTicks)));
        ctx.get().setPacketHandled(true);
        return true;
    }
}
