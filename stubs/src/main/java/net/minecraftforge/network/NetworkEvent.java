// Stand-in for Forge: NetworkEvent, the context a mod packet handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The player who sent a server-bound packet; null on the client. */
        public ServerPlayer getSender() { return sender; }

        /** The host has one main thread, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** Only Forge's packet dispatcher reads this flag, and messages here are handled directly. */
        public void setPacketHandled(boolean handled) { }
    }
}
