package com.veltatec.origin.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkDirection;

/**
 * Server-side helper for boss music synchronization.
 *
 * <p>Provides a {@link #tick(LivingEntity, int)} method that entities call
 * from their server {@code tick()}: every {@value #HEARTBEAT_INTERVAL} ticks
 * the server broadcasts a packet ({@code playing=true}) with the boss UUID,
 * track ID and position to all players in the boss's level.
 *
 * <p>{@link #stop(LivingEntity)} broadcasts a packet with {@code playing=false}.
 */
public final class BossMusicSync {

    private BossMusicSync() {}

    /** Track ID constants. */
    public static final int TRACK_DENLIS_1   = 0;
    /**
     * These values are sent as the track ID in each packet, so the client must map the same
     * numbers to the same tracks.
     */
    public static final int TRACK_DENLIS_2    = 1;
    public static final int TRACK_LIWENYUE_1  = 2;
    public static final int TRACK_LIWENYUE_2  = 3;
    public static final int TRACK_LIWENYUE_3  = 4;

    /** Ticks between heartbeat re-broadcasts. */
    private static final int HEARTBEAT_INTERVAL = 20;

    // --- API ---

    /**
     * Server-side heartbeat. Call from the entity's {@code tick()}.
     * Every {@value #HEARTBEAT_INTERVAL} game ticks (or on the first ticks)
     * it broadcasts the current boss position + track ID to all players
     * in the boss's level.
     *
     * <p>On the client side, or if the entity is dead or removed, this
     * method does nothing.</p>
     */
    public static void tick(LivingEntity boss, int trackId) {
        // The level flag read here makes client-side calls return before anything is sent.
        if (boss.m_9236_().f_46443_) return;
        if (!boss.m_6084_() || boss.m_213877_()) return;

        // Send on a regular heartbeat OR on the very first ticks after spawn
        if (boss.f_19797_ % HEARTBEAT_INTERVAL != 0 && boss.f_19797_ > 1) return;

        broadcast(boss, new BossMusicSyncPacket(
                boss.m_20148_(), trackId, true,
                boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));
    }

    /**
     * Explicitly stop music for all players in the boss's level.
     * Does nothing on the client side.
     */
    public static void stop(LivingEntity boss) {
        if (boss.m_9236_().f_46443_) return;
        // The track ID and position are zeroed because a stop packet carries only the boss UUID
        // meaningfully.
        broadcast(boss, new BossMusicSyncPacket(
                boss.m_20148_(), 0, false, 0, 0, 0));
    }

    // --- Private ---

    /** Send {@code pkt} to every player in {@code boss}'s level. */
    private static void broadcast(LivingEntity boss, BossMusicSyncPacket pkt) {
        // Broadcasts to every player in this level only, regardless of distance to the boss.
        if (!(boss.m_9236_() instanceof ServerLevel serverLevel)) return;
        for (ServerPlayer p : serverLevel.m_6907_()) {
            ModNetworking.INSTANCE.sendTo(pkt, p.f_8906_.f_9742_,
                    NetworkDirection.PLAY_TO_CLIENT);
        }
    }
}
