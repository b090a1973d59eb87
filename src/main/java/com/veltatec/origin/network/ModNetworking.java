/*
 * Creates the mod's single network channel and registers every message type on it, then offers
 * helpers that send a message to one player. Each registration pairs a class with a sequential id,
 * a decoding constructor, an encoder and a handler. Ten of the types go from server to client and
 * one goes from client to server. register must run before any helper here sends, because the
 * channel can only carry message classes registered on it.
 */
package com.veltatec.origin.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {

    /**
     * Used both as the version this side advertises and as the only version it accepts, so a peer
     * reporting any other string is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The two predicates check the client's and the server's version strings; each accepts only an
     * exact match with PROTOCOL_VERSION.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("origincore", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Never reset, so ids follow call order: MagicCircleEffectPacket gets 0, BlockChangePacket 6,
     * HoleShakePacket 9 and TestItemKeyPacket 10.
     */
    private static int packetId = 0;

    /**
     * Post-increment returns the current value and then advances it, so the first call yields 0
     * and the next yields 1.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * Client and server must make these registrations in the same order, since a message's id
     * comes only from its position here; inserting or moving one shifts the id of every later
     * message.
     */
    public static void register() {
        // decoder builds the message from the buffer, encoder writes it, and consumerMainThread
        // runs handle on the main thread; the boolean that handle returns is discarded by the
        // consumer.
        INSTANCE.messageBuilder(
                MagicCircleEffectPacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(MagicCircleEffectPacket::new)
                .encoder(MagicCircleEffectPacket::toBytes)
                .consumerMainThread(MagicCircleEffectPacket::handle)
                .add();

        INSTANCE.messageBuilder(
                ErrorFlashPacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(ErrorFlashPacket::new)
                .encoder(ErrorFlashPacket::toBytes)
                .consumerMainThread(ErrorFlashPacket::handle)
                .add();

        INSTANCE.messageBuilder(
                LightningFlashPacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(LightningFlashPacket::new)
                .encoder(LightningFlashPacket::toBytes)
                .consumerMainThread(LightningFlashPacket::handle)
                .add();

        INSTANCE.messageBuilder(
                LiwenyueShatterPacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(LiwenyueShatterPacket::new)
                .encoder(LiwenyueShatterPacket::toBytes)
                .consumerMainThread(LiwenyueShatterPacket::handle)
                .add();

        INSTANCE.messageBuilder(
                LiwenyuePhaseHolePacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(LiwenyuePhaseHolePacket::new)
                .encoder(LiwenyuePhaseHolePacket::toBytes)
                .consumerMainThread(LiwenyuePhaseHolePacket::handle)
                .add();

        INSTANCE.messageBuilder(
                BossMusicSyncPacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(BossMusicSyncPacket::new)
                .encoder(BossMusicSyncPacket::toBytes)
                .consumerMainThread(BossMusicSyncPacket::handle)
                .add();

        // BlockChangePacket's decoder reads the center doubles only when its flag is set, so this
        // message's size varies with that flag.
        INSTANCE.messageBuilder(
                BlockChangePacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(BlockChangePacket::new)
                .encoder(BlockChangePacket::toBytes)
                .consumerMainThread(BlockChangePacket::handle)
                .add();

        INSTANCE.messageBuilder(
                GrayEdgePacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(GrayEdgePacket::new)
                .encoder(GrayEdgePacket::toBytes)
                .consumerMainThread(GrayEdgePacket::handle)
                .add();

        INSTANCE.messageBuilder(
                BlackFadePacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(BlackFadePacket::new)
                .encoder(BlackFadePacket::toBytes)
                .consumerMainThread(BlackFadePacket::handle)
                .add();

        INSTANCE.messageBuilder(
                HoleShakePacket.class,
                id(),
                NetworkDirection.PLAY_TO_CLIENT
        )
                .decoder(HoleShakePacket::new)
                .encoder(HoleShakePacket::toBytes)
                .consumerMainThread(HoleShakePacket::handle)
                .add();

        // The only message registered for the client-to-server direction, so it is handled on the
        // server.
        INSTANCE.messageBuilder(
                TestItemKeyPacket.class,
                id(),
                NetworkDirection.PLAY_TO_SERVER
        )
                .decoder(TestItemKeyPacket::new)
                .encoder(TestItemKeyPacket::toBytes)
                .consumerMainThread(TestItemKeyPacket::handle)
                .add();
    }

    /**
     * Convenience: send the Liwenyue shatter packet to one player.
     */
    public static void sendLiwenyueShatter(ServerPlayer player) {
        // The shatter packet is built with no arguments, so it carries no fields and only signals
        // the client.
        INSTANCE.sendTo(new LiwenyueShatterPacket(),
                player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Convenience: send the Liwenyue phase-hole packet to one player.
     */
    public static void sendLiwenyuePhaseHole(ServerPlayer player) {
        INSTANCE.sendTo(new LiwenyuePhaseHolePacket(),
                player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Sends a packet the caller built to this one player only; nothing is broadcast from here.
     */
    public static void sendToPlayer(MagicCircleEffectPacket packet, ServerPlayer player) {
        INSTANCE.sendTo(
                packet,
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }
    
    public static void sendErrorFlashToPlayer(ErrorFlashPacket packet, ServerPlayer player) {
        INSTANCE.sendTo(
                packet,
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }
    
    public static void sendLightningFlashToPlayer(LightningFlashPacket packet, ServerPlayer player) {
        INSTANCE.sendTo(
                packet,
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }

    /**
     * The caller picks the center form by choosing a BlockChangePacket constructor before passing
     * the packet here.
     */
    public static void sendBlockChangeToPlayer(BlockChangePacket packet, ServerPlayer player) {
        INSTANCE.sendTo(
                packet,
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }

    /**
     * Each call builds a new GrayEdgePacket with no arguments, so callers pass only the target
     * player.
     */
    public static void sendGrayEdgeToPlayer(ServerPlayer player) {
        INSTANCE.sendTo(
                new GrayEdgePacket(),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }

    public static void sendBlackFadeToPlayer(ServerPlayer player) {
        INSTANCE.sendTo(
                new BlackFadePacket(),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }

    /**
     * Wraps the intensity in a new HoleShakePacket, whose client handler adds a pulse of that
     * size.
     */
    public static void sendHoleShakeToPlayer(ServerPlayer player, float intensity) {
        INSTANCE.sendTo(
                new HoleShakePacket(intensity),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }
}
