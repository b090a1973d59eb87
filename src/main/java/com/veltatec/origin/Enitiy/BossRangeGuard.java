/*
 * Keeps each guarded boss's chunk force-loaded and removes bosses that go too long without a
 * player nearby. onBossJoinServer and onBossLeaveServer open and release one forced chunk per boss
 * UUID, recorded in FORCE_TICKETS. Every 20 server ticks, a sweep visits every RangeGuardedBoss in
 * all levels and moves its forced chunk if the boss has changed chunks. The sweep also adds 20 to
 * the boss's idle count in IDLE_TICKS whenever no qualifying player is within 128 blocks. When the
 * count reaches 100, the ticket and idle entry are dropped and despawnByRangeGuard is called.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.origincore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = origincore.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BossRangeGuard {
    public static final double RANGE_BLOCKS = 128.0D; // 8 chunks
    public static final int NO_PLAYER_DESPAWN_DELAY = 100; // 5s

    /**
     * Sweep period in ticks. Idle time grows in steps of this size, so NO_PLAYER_DESPAWN_DELAY
     * (100) is reached on the fifth empty sweep in a row.
     */
    private static final int SWEEP_INTERVAL = 20;
    /**
     * Keyed by boss UUID. An entry exists only while the boss has had no player in range on
     * consecutive sweeps.
     */
    private static final Map<UUID, Integer> IDLE_TICKS = new HashMap<>();
    /**
     * At most one forced chunk per boss UUID. The level is stored with it so the chunk is released
     * in the right level after the boss moves or leaves.
     */
    private static final Map<UUID, TicketRef> FORCE_TICKETS = new HashMap<>();
    private static int sweepTicks = 0;

    private BossRangeGuard() {
    }

    private static final class TicketRef {
        final ServerLevel level;
        final ChunkPos pos;
        TicketRef(ServerLevel level, ChunkPos pos) { this.level = level; this.pos = pos; }
    }

    /**
     * Compares squared distance against 128² = 16384, so no square root is needed. Players failing
     * m_6084_, or flagged by m_213877_ or m_5833_, are skipped, and a non-server level always
     * gives false.
     */
    public static boolean hasPlayerWithin(LivingEntity boss) {
        if (!(boss.m_9236_() instanceof ServerLevel level)) return false;
        double rangeSq = RANGE_BLOCKS * RANGE_BLOCKS;
        for (Player player : level.m_6907_()) {
            if (!player.m_6084_() || player.m_213877_() || player.m_5833_()) continue;
            if (boss.m_20280_(player) <= rangeSq) return true;
        }
        return false;
    }

    public static void onBossJoinServer(Entity entity) {
        ensureForceTicket(entity);
    }

    public static void onBossLeaveServer(Entity entity) {
        releaseForceTicket(entity.m_20148_());
        IDLE_TICKS.remove(entity.m_20148_());
    }

    // 保持 Boss 所在区块被强制加载，Boss 移动到新区块时转移强制加载
    private static void ensureForceTicket(Entity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        ChunkPos pos = new ChunkPos(entity.m_20183_());
        TicketRef current = FORCE_TICKETS.get(entity.m_20148_());
        // Returns early while the boss stays in the recorded chunk of the recorded level, so
        // repeated sweeps do not force the chunk again.
        if (current != null && current.level == level && current.pos.equals(pos)) return;

        // The old chunk is released before the new one is forced, so a boss that moves keeps only
        // one forced chunk under its UUID.
        if (current != null) {
            current.level.m_7726_().m_6692_(current.pos, false);
        }
        level.m_7726_().m_6692_(pos, true);
        FORCE_TICKETS.put(entity.m_20148_(), new TicketRef(level, pos));
    }

    private static void releaseForceTicket(UUID id) {
        TicketRef ref = FORCE_TICKETS.remove(id);
        if (ref != null) {
            ref.level.m_7726_().m_6692_(ref.pos, false);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The pre-increment counts 1..20, so the sweep body runs on every 20th END-phase tick and
        // then resets the counter.
        if (++sweepTicks < SWEEP_INTERVAL) return;
        sweepTicks = 0;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                // Both checks are needed: the interface supplies despawnByRangeGuard, and
                // hasPlayerWithin takes a LivingEntity.
                if (!(entity instanceof RangeGuardedBoss guarded)) continue;
                if (!(entity instanceof LivingEntity boss)) continue;

                // Runs before the player check, so a boss that has moved gets its forced chunk
                // moved even when players are near.
                ensureForceTicket(boss);

                if (hasPlayerWithin(boss)) {
                    IDLE_TICKS.remove(boss.m_20148_());
                    continue;
                }

                // For example, empty sweeps store 20, 40, 60 and 80, and the fifth computes 100
                // and triggers the despawn. Any sweep with a player in range removes the entry, so
                // the count starts again from zero.
                int idle = IDLE_TICKS.getOrDefault(boss.m_20148_(), 0) + SWEEP_INTERVAL;
                if (idle >= NO_PLAYER_DESPAWN_DELAY) {
                    IDLE_TICKS.remove(boss.m_20148_());
                    // The ticket and the idle entry are dropped before despawnByRangeGuard is
                    // called, so the boss's chunk is released even if the boss stays loaded.
                    releaseForceTicket(boss.m_20148_());
                    origincore.LOGGER.info("[BossRangeGuard] 附近 8 区块内持续无玩家, {} 自我消失", boss.m_7755_().getString());
                    guarded.despawnByRangeGuard();
                } else {
                    IDLE_TICKS.put(boss.m_20148_(), idle);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Drops the records for the unloading level without calling m_6692_. IDLE_TICKS is
            // cleared completely, so bosses in other levels also restart their idle count.
            FORCE_TICKETS.values().removeIf(ref -> ref.level == level);
            IDLE_TICKS.clear();
        }
    }
}
