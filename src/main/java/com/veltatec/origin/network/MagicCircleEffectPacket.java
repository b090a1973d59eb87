/*
 * A single boolean travels as one byte, written by toBytes and read back by the buffer
 * constructor, so one packet type both switches the effect on and off.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.ClientProxy;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Turns the magic-circle white flash and camera shake on (true) or off (false) on the receiving client.
 */
public class MagicCircleEffectPacket {

    private final boolean active;

    public MagicCircleEffectPacket(boolean active) {
        this.active = active;
    }

    public MagicCircleEffectPacket(FriendlyByteBuf buf) {
        this.active = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(active);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // The flag decoded earlier is handed to the client proxy once the work reaches the
        // client's main thread. On a dedicated server nothing runs.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientProxy.setMagicCircleEffect(active)));
        ctx.get().setPacketHandled(true);
        return true;
    }
}
