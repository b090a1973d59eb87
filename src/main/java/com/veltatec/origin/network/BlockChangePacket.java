/*
 * Carries a block-change effect from server to client: a hold time in ticks, a style id, a radius
 * in blocks and an optional world-space center. The wire format is int, int, float and boolean,
 * followed by three doubles only when the boolean is true, so the decoding constructor has to read
 * exactly what toBytes writes, in the same order. On receipt, handle queues work that runs only on
 * the client, resolves the style by id and starts the effect, passing NaN for each coordinate when
 * no center was sent.
 */
package com.veltatec.origin.network;

import com.veltatec.origin.client.blockchange.BlockChangeClient;
import com.veltatec.origin.client.blockchange.BlockChangeStyle;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class BlockChangePacket {

    /** Style id: cosmic. */
    public static final int STYLE_COSMIC   = 0;
    /** Style id: eternal. */
    public static final int STYLE_ETERNAL  = 1;
    /** Style id: unstable. */
    public static final int STYLE_UNSTABLE = 2;
    /** Style id: hell. */
    public static final int STYLE_HELL     = 3;

    private final int   holdTicks;
    private final int   styleId;
    private final float radiusBlocks;
    /**
     * Decides whether the three coordinates go on the wire; when it is false the coordinates stay
     * 0 and are never written.
     */
    private final boolean hasCenter;
    private final double centerX;
    private final double centerY;
    private final double centerZ;

    /** Convenience: no center info; the client receives NaN coordinates. */
    public BlockChangePacket(int holdTicks, int styleId, float radiusBlocks) {
        // Delegates with hasCenter false, so the zeros here are never sent and handle substitutes
        // NaN for them.
        this(holdTicks, styleId, radiusBlocks, false, 0, 0, 0);
    }

    public BlockChangePacket(int holdTicks, int styleId, float radiusBlocks,
                              double cx, double cy, double cz) {
        this(holdTicks, styleId, radiusBlocks, true, cx, cy, cz);
    }

    /**
     * Private, so hasCenter is only ever set by choosing which public constructor to call, never
     * out of step with the coordinates.
     */
    private BlockChangePacket(int holdTicks, int styleId, float radiusBlocks,
                              boolean hasCenter, double cx, double cy, double cz) {
        this.holdTicks    = holdTicks;
        this.styleId      = styleId;
        this.radiusBlocks = radiusBlocks;
        this.hasCenter    = hasCenter;
        this.centerX      = cx;
        this.centerY      = cy;
        this.centerZ      = cz;
    }

    /**
     * Field order must mirror toBytes: with hasCenter true this reads 4+4+4+1+24 = 37 bytes, and
     * with it false only 13.
     */
    public BlockChangePacket(FriendlyByteBuf buf) {
        this.holdTicks    = buf.readInt();
        this.styleId      = buf.readInt();
        this.radiusBlocks = buf.readFloat();
        this.hasCenter    = buf.readBoolean();
        if (hasCenter) {
            this.centerX = buf.readDouble();
            this.centerY = buf.readDouble();
            this.centerZ = buf.readDouble();
        } else {
            // No coordinates follow on the wire here, so the fields are zeroed to match what the
            // short constructor stores.
            this.centerX = 0;
            this.centerY = 0;
            this.centerZ = 0;
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(holdTicks);
        buf.writeInt(styleId);
        buf.writeFloat(radiusBlocks);
        buf.writeBoolean(hasCenter);
        if (hasCenter) {
            buf.writeDouble(centerX);
            buf.writeDouble(centerY);
            buf.writeDouble(centerZ);
        }
    }

    /**
     * enqueueWork defers the call onto the main thread, and DistExecutor skips it entirely on a
     * dedicated server, so client classes are only touched on a client.
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                BlockChangeClient.start(
                    BlockChangeStyle.byId(styleId),
                    holdTicks,
                    radiusBlocks,
                    hasCenter ? centerX : Double.NaN,
                    hasCenter ? centerY : Double.NaN,
                    hasCenter ? centerZ : Double.NaN)));
        return true;
    }
}
