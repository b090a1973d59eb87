package com.veltatec.origin.network;

import com.veltatec.origin.item.custom.TestArticleItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound: a test-article key press (key 0 is Shift+left-click) from the sending player,
 * handed to TestArticleItem.onTestKey on the server thread.
 */
public class TestItemKeyPacket {

    private final int keyId;

    public TestItemKeyPacket(int keyId) {
        this.keyId = keyId;
    }

    public TestItemKeyPacket(FriendlyByteBuf buf) {
        this.keyId = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(keyId);
    }

    /**
     * The sender is null if the packet did not come from a player, and then it is ignored.
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // The sender is read here on the network thread, before the work is queued, and the lambda
        // captures it.
        ServerPlayer sender = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            // The sender is null for a packet that no player sent. Such a packet is dropped but
            // still marked handled.
            if (sender != null) {
                TestArticleItem.onTestKey(sender, keyId);
            }
        });
        ctx.get().setPacketHandled(true);
        return true;
    }
}
