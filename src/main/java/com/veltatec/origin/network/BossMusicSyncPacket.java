/*
 * Carries one boss music state message. The server builds it from values, toBytes writes it, the
 * byte constructor reads it in the same order, and handle passes every field to the client music
 * manager on the main thread. The read and write orders must change together, or every field after
 * the change is read wrongly.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.BossMusicManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Boss music heartbeat from BossMusicSync; the wire layout is the boss UUID as two longs, int
 * track ID, boolean playing, then the boss position as three doubles.
 */
public class BossMusicSyncPacket {

    private final UUID bossId;
    private final int trackId;
    private final boolean playing;
    private final double x;
    private final double y;
    private final double z;

    public BossMusicSyncPacket(UUID bossId, int trackId, boolean playing, double x, double y, double z) {
        this.bossId  = bossId;
        this.trackId = trackId;
        this.playing = playing;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BossMusicSyncPacket(FriendlyByteBuf buf) {
        // Reads the most significant bits first, then the least, matching toBytes and the
        // UUID(long, long) argument order.
        this.bossId  = new UUID(buf.readLong(), buf.readLong());
        this.trackId = buf.readInt();
        this.playing = buf.readBoolean();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
    }

    public void toBytes(FriendlyByteBuf buf) {
        // The order here must match the byte constructor exactly: two longs, an int, a boolean,
        // then three doubles.
        buf.writeLong(bossId.getMostSignificantBits());
        buf.writeLong(bossId.getLeastSignificantBits());
        buf.writeInt(trackId);
        buf.writeBoolean(playing);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // All six values reach the client manager unchanged. DistExecutor keeps the client class
        // from loading on a server.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        BossMusicManager.onServerState(bossId, trackId, playing, x, y, z)));
        ctx.get().setPacketHandled(true);
        return true;
    }
}
