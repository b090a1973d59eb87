/*
 * Plays looping boss music on the client from server signals and sets its volume from the local
 * player's distance alone. onServerState only records each boss's track, position and last signal
 * tick in SESSIONS, or marks the session as stopping. onClientTick does the rest at the end of
 * each client tick. It clears all sessions on a world change and fades out sessions whose signals
 * went stale. It creates a FadingBossMusicSound within 256 blocks and gates it audible within 128.
 * It stops lower phases of a lineage when a higher phase plays, prunes finished sessions, and
 * holds vanilla music off while any boss sound runs.
 */
package com.veltatec.origin.client;

import com.veltatec.origin.core.ModSounds;
import com.veltatec.origin.origincore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Boss无缝衔接BGM管理器。
 *
 * 设计原则：
 * - 客户端只负责播放：服务端发来 (bossId, trackId, active) 信号，
 *   客户端就地循环播放/停止，不知道任何 Boss 的 AI 状态。
 * - 渐音逻辑完全客户端驱动：基于距 localPlayer 的距离实时调节音量，
 *   不看任何服务端 phase 数字。
 *
 * 两条链：
 *   链 0  (track 0,1)    1→2 承接
 *   链 1  (track 2,3,4)  1→2→3 承接
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public class BossMusicManager {

    /** 入场渐强时长（tick，60 = 3秒）。 */
    private static final float FADE_IN_DURATION = 60.0f;
    /** 提前停机时的渐弱时长（tick，40 = 2秒）。 */
    private static final float FADE_OUT_DURATION = 40.0f;
    /** 进/出有效范围的音量门控缓动时长（tick）。 */
    private static final float GATE_RAMP_TICKS = 10.0f;
    private static final float DEFAULT_TARGET_VOLUME = 0.2f;
    /**
     * Floor volume that a fade-in starts from.
     */
    private static final float START_VOLUME = 0.01f;
    /** 玩家在该距离内才创建播放实例。 */
    private static final double INSTANCE_CREATE_RADIUS = 256.0;
    /** 该 tick 数内没收到该 Boss 的「活动」信号即自动停机，作断连/死亡兜底。 */
    private static final long SESSION_STALE_TICKS = 80L;

    private static final boolean DEBUG_MODE = false;

    /**
     * 单条链的静态配置：音乐段、目标音量、入场渐强开关、链归属、阶段位置。
     */
    private static final class TrackConfig {
        /**
         * Supplier so the SoundEvent is looked up only when onClientTick builds an instance, not
         * when this table is initialised.
         */
        final Supplier<SoundEvent> sound;
        final float targetVolume;
        final boolean fadeIn;
        /** 所属承接链编号。 */
        final int lineage;
        /** 该段在承接链内的位置（1 起）。 */
        final int phase;

        TrackConfig(Supplier<SoundEvent> sound, float targetVolume, boolean fadeIn, int lineage, int phase) {
            this.sound = sound;
            this.targetVolume = targetVolume;
            this.fadeIn = fadeIn;
            this.lineage = lineage;
            this.phase = phase;
        }
    }

    /** 五段音乐配置，索引即服务端下发的 trackId。 */
    private static final TrackConfig[] TRACKS = {
        new TrackConfig(() -> ModSounds.BOSS_MUSIC_DAIAN_1.get(), 0.20f, true, 0, 1),            // 0: 链 0 第 1 段
        new TrackConfig(() -> ModSounds.BOSS_MUSIC_DAIAN_2.get(), 0.20f, true, 0, 2),            // 1: 链 0 第 2 段
        new TrackConfig(() -> ModSounds.BOSS_MUSIC_LIWENYUE_1.get(), 0.23f, true, 1, 1),          // 2: 链 1 起点（3秒入场渐强）
        new TrackConfig(() -> ModSounds.BOSS_MUSIC_LIWENYUE_2.get(), 0.24f, false, 1, 2),         // 3: 链 1 第 2 段
        new TrackConfig(() -> ModSounds.BOSS_MUSIC_LIWENYUE_3.get(), 0.24f, false, 1, 3),         // 4: 链 1 第 3 段
    };

    /**
     * 单个 Boss 的播放会话（纯数据，由服务端状态信号驱动，不含任何渐音决策）。
     */
    private static final class BossSession {
        /**
         * Overwritten on every active signal, but an instance already created keeps the track it
         * started with.
         */
        int trackId = 0;
        double x;
        double y;
        double z;
        /**
         * Tick of the last active signal; -1 makes the stale check in onClientTick skip the
         * session.
         */
        long lastUpdateTick = -1L;
        /**
         * Never cleared once set: the session gets no new instance and is removed after its sound
         * reports stopped through m_7801_, or at once if it never had one.
         */
        boolean stopping = false;
        BossMusicData data;
    }

    /**
     * 某个 Boss 当前的播放实例及其链归属。
     */
    private static final class BossMusicData {
        final FadingBossMusicSound sound;
        final int lineage;

        /**
         * Copied from the track at creation, so the same-lineage pass judges what is actually
         * playing even if the session's trackId has since changed.
         */
        final int phase;

        BossMusicData(FadingBossMusicSound sound, int lineage, int phase) {
            this.sound = sound;
            this.lineage = lineage;
            this.phase = phase;
        }
    }

    /**
     * Boss音乐专用的可控渐弱音频实例。
     * 支持入场渐强与进/出有效范围的音量门控缓动。
     */
    private static final class FadingBossMusicSound extends AbstractTickableSoundInstance {
        private final float targetVolume;
        private final float fadeInStep;
        /** 为 true 时首次入场走 3 秒入场渐强。 */
        private final boolean useInitialFadeIn;
        /** 范围门控的当前步长（每 tick），0 表示无缓动在途。 */
        private float gateStep = 0.0f;
        /** 范围门控目标音量：有效范围内 = targetVolume，范围外 = 0。 */
        private float gateTarget = 0.0f;
        /** 入场渐强是否已做完（切走再回时不再二次渐强，仅走 10 tick 缓动）。 */
        private boolean initialRampDone = false;

        private float fadeOutStep = 0.0f;
        private boolean fadingOut = false;
        private boolean stopRequested = false;

        FadingBossMusicSound(SoundEvent soundEvent, float targetVolume, boolean fadeIn, boolean startInRange) {
            super(soundEvent, SoundSource.RECORDS, SoundInstance.m_235150_());
            this.targetVolume = targetVolume;
            this.useInitialFadeIn = fadeIn;
            // Per-tick rise for the first fade-in; for track 2, (0.23 - 0.01) / 60 ≈ 0.00367, so
            // the level goes from 0.01 to 0.23 in 60 steps.
            this.fadeInStep = fadeIn ? (targetVolume - START_VOLUME) / FADE_IN_DURATION : 0.0f;
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119574_ = 1.0f;
            this.f_119575_ = 0.0;
            this.f_119576_ = 0.0;
            this.f_119577_ = 0.0;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
            this.f_119582_ = true;
            // 不渐强的段在范围内直接以目标音量起播，
            // 并标记 initialRampDone 保证切走再回不二次渐强。需渐强的段首次入场走渐强。
            if (startInRange) {
                // Fade-in track in range: starts at START_VOLUME with the gate already open, so
                // m_7788_ climbs by fadeInStep until it reaches targetVolume.
                if (fadeIn) {
                    // 首次入场：3 秒入场渐强（经门控逐步推到目标）
                    this.f_119573_ = START_VOLUME;
                    this.gateTarget = targetVolume;
                } else {
                    this.f_119573_ = targetVolume;
                    this.gateTarget = targetVolume;
                    this.initialRampDone = true;
                }
            } else {
                // Out of range at creation: gateTarget is 0 and gateStep is still 0, so m_7788_
                // uses the 0.0001 floor and needs about 100 calls to take 0.01 down to 0; the
                // setInRange(false) that follows is a no-op because the gate is already closed.
                this.f_119573_ = START_VOLUME;
                this.gateTarget = 0.0f;
            }
        }

        /**
         * Only retargets the gate; the level itself moves in m_7788_. Ignored once fading out or
         * stopping, so walking back into range cannot undo a fade-out.
         */
        void setInRange(boolean inRange) {
            if (fadingOut || stopRequested) {
                return;
            }
            boolean currentlyAudible = gateTarget > 0.0f;
            if (inRange == currentlyAudible) {
                return;
            }
            if (inRange) {
                gateTarget = targetVolume;
                // 渐强段首次入场走 3 秒渐强；其余（不渐强的段、渐强段切走后再回）一律 10 tick 缓动
                if (!useInitialFadeIn || initialRampDone) {
                    // A fade-in track still on its first ramp keeps its old gateStep, because
                    // m_7788_ uses fadeInStep until initialRampDone; leaving and re-entering
                    // mid-ramp therefore resumes the 60-tick slope.
                    gateStep = targetVolume / GATE_RAMP_TICKS;
                }
            } else {
                gateTarget = 0.0f;
                // Closing from full volume takes about 10 ticks, e.g. 0.24 / 10 = 0.024 per tick;
                // the floor only matters for a zero target.
                gateStep = Math.max(targetVolume / GATE_RAMP_TICKS, 0.0001f);
            }
        }

        /**
         * Each call applies at most one of these, in priority order: immediate stop, a fade-out
         * step, or a gate step toward gateTarget. The step sizes assume one call per tick.
         */
        @Override
        public void m_7788_() {
            // stopImmediately only raises the flag; the stop itself happens here, inside the
            // instance's own update.
            if (stopRequested) {
                this.m_119609_();
                return;
            }
            if (fadingOut) {
                // Linear fade-out clamped at 0; the instance stops on the call that reaches 0.
                this.f_119573_ = Math.max(0.0f, this.f_119573_ - fadeOutStep);
                if (this.f_119573_ <= 0.0f) {
                    this.m_119609_();
                }
                return;
            }
            // 渐强段首次入场：3 秒入场渐强；其余一律按门控 10 tick 缓动
            if (this.f_119573_ < gateTarget) {
                // Rising uses fadeInStep only during the first ramp of a fade-in track, otherwise
                // gateStep; the 0.0001 floor keeps a zero step from stalling.
                float step = (useInitialFadeIn && !initialRampDone) ? fadeInStep : gateStep;
                step = Math.max(step, 0.0001f);
                this.f_119573_ = Math.min(gateTarget, this.f_119573_ + step);
                // Reaching the target in either mode marks the initial ramp done, so later
                // re-entries use the 10-tick gate ramp.
                if (this.f_119573_ >= gateTarget) {
                    initialRampDone = true;
                }
            } else if (this.f_119573_ > gateTarget) {
                float step = Math.max(gateStep, 0.0001f);
                this.f_119573_ = Math.max(gateTarget, this.f_119573_ - step);
            }
        }

        void startFadeOut() {
            if (fadingOut) {
                return;
            }
            fadingOut = true;
            // The step scales with the current level, so any fade-out lasts about 40 ticks: from
            // 0.20 it is 0.005 per tick. At level 0 the floor applies and the next update stops
            // the instance.
            this.fadeOutStep = Math.max(this.f_119573_ / FADE_OUT_DURATION, 0.0001f);
        }

        boolean isFadingOut() {
            return fadingOut;
        }

        /**
         * Sets a flag only; the instance stops on its next m_7788_ call, overriding any fade-out
         * in progress.
         */
        void stopImmediately() {
            this.stopRequested = true;
        }
    }


    /**
     * 收到服务端 Boss 音乐状态信号。纯数据写入，不做任何渐音决策。
     *
     * @param bossId  Boss UUID
     * @param trackId 音乐段下标（0..4），仅 active=true 时有效
     * @param active  true=正常播放该段，false=该Boss音乐已结束，客户端渐弱停机
     * @param x,y,z   Boss 当前坐标（active=true 时刷新）
     */
    public static void onServerState(UUID bossId, int trackId, boolean active, double x, double y, double z) {
        // An inactive signal for a boss with no session creates nothing, and one for a session
        // already stopping is ignored.
        if (!active) {
            // 该 Boss 音乐已结束，客户端渐弱停机。
            // 已在停机中则不再处理（会话正常清理）。
            BossSession session = SESSIONS.get(bossId);
            if (session != null && !session.stopping) {
                session.stopping = true;
                if (session.data != null) {
                    session.data.sound.startFadeOut();
                }
            }
            return;
        }
        // Active signals create or refresh the session but never an instance; onClientTick decides
        // that from distance.
        BossSession session = SESSIONS.computeIfAbsent(bossId, id -> new BossSession());
        session.trackId = trackId;
        session.x = x;
        session.y = y;
        session.z = z;
        Minecraft mc = Minecraft.m_91087_();
        // Stamped with world game time for the 80-tick stale check; 0 when no world is loaded.
        session.lastUpdateTick = mc.f_91073_ != null ? mc.f_91073_.m_46467_() : 0L;
        // 渐音决策完全由 onClientTick 轮询距离驱动（切维度会清空会话，无需手动跟踪维度）
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs only at the END phase, so the pass happens once per client tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            stopAllMusic();
            // stopAllMusic must run before the clear, since it reaches the sounds through the
            // sessions.
            SESSIONS.clear();
            trackedLevel = null;
            restoreVanillaMusic(mc);
            return;
        }


        // 检测维度切换：清理不适用的音乐会话
        if (mc.f_91073_ != trackedLevel) {
            // 维度变化，停止所有会话
            stopAllMusic();
            // Runs right after every sound is flagged, so no session carries over from the
            // previous level. This also fires on the first tick with a world, when trackedLevel is
            // still null.
            SESSIONS.clear();
            trackedLevel = mc.f_91073_;
        }
        // 1. 清理长时间未收到信号的会话（断连/死亡兜底）
        long now = mc.f_91073_.m_46467_();
        // A session last refreshed at tick 1000 begins fading out at tick 1081, the first tick
        // where the gap exceeds 80.
        for (BossSession session : SESSIONS.values()) {
            if (session.stopping || session.lastUpdateTick < 0) {
                continue;
            }
            if (now - session.lastUpdateTick > SESSION_STALE_TICKS) {
                session.stopping = true;
                if (session.data != null) {
                    session.data.sound.startFadeOut();
                }
            }
        }

        // 2. 纯玩家视角渐音：按距离创建播放实例并调节范围门控。

        for (BossSession session : SESSIONS.values()) {
            if (session.stopping) {
                continue;
            }
            // Squared distance is compared with 16384 (128²) for audibility and 65536 (256²) for
            // creation, so no square root is needed.
            double distSq = mc.f_91074_.m_20275_(session.x, session.y, session.z);
            // 有效（可听）范围为 128 格；实例在 256 格内创建
            boolean inRange = distSq <= 16384.0;
            if (session.data == null) {
                // Beyond 256 blocks the session waits without an instance and is checked again
                // next tick.
                if (distSq > INSTANCE_CREATE_RADIUS * INSTANCE_CREATE_RADIUS) {
                    continue;
                }
                TrackConfig config = trackOf(session.trackId);
                // Built with the current in-range answer so the starting level matches the gate.
                FadingBossMusicSound sound = new FadingBossMusicSound(config.sound.get(), config.targetVolume, config.fadeIn, inRange);
                mc.m_91106_().m_120367_(sound);
                session.data = new BossMusicData(sound, config.lineage, config.phase);
                origincore.LOGGER.info("Boss音乐会话开始循环: {} ({})", session.trackId, config.sound.get()
                    .m_11660_());
            }
            // Called every tick; for a just-created instance it is a no-op because the constructor
            // already set the matching gate.
            session.data.sound.setInRange(inRange);
        }

        // 3. 同链让位：同链更高阶段的会话出现时，立即停止更低阶段的会话。
        for (BossSession later : SESSIONS.values()) {
            if (later.stopping || later.data == null) {
                continue;
            }
            // The displacing phase comes from the session's current trackId, while the displaced
            // one is judged by the phase its instance started with.
            int laterPhase = trackOf(later.trackId).phase;
            if (laterPhase <= 1) {
                continue; // 阶段1不触发让位
            }
            int lineage = trackOf(later.trackId).lineage;
            for (BossSession earlier : SESSIONS.values()) {
                if (earlier == later || earlier.data == null) {
                    continue;
                }
                // Example: boss A playing track 2 (lineage 1, phase 1) is cut off without a fade
                // on the first tick boss B's session has an instance of track 3 (lineage 1, phase
                // 2).
                if (earlier.data.lineage == lineage && earlier.data.phase < laterPhase) {
                    earlier.stopping = true;
                    earlier.data.sound.stopImmediately();
                }
            }
        }

        // 4. 清理已请求停止且引擎已确认停止的会话
        SESSIONS.entrySet().removeIf(entry -> {
            BossSession session = entry.getValue();
            // A stopping session whose sound is still fading stays until m_7801_ reports it
            // stopped.
            return session.stopping && (session.data == null || session.data.sound.m_7801_());
        });

        // 5. 压制/恢复 Minecraft 原版背景音乐
        boolean anyPlaying = false;
        for (BossSession session : SESSIONS.values()) {
            // Instances still fading out count too, so vanilla music stays off until the last boss
            // sound ends.
            if (session.data != null && !session.data.sound.m_7801_()) {
                anyPlaying = true;
                break;
            }
        }
        if (anyPlaying) {
            // Reapplied on every tick while boss music runs.
            stopVanillaMusic(mc);
        } else {
            // restoreVanillaMusic only clears the flag; it starts no music itself.
            restoreVanillaMusic(mc);
        }
    }

    /**
     * Any index outside 0..4 maps to track 0, e.g. trackId 7 or -1 plays track 0.
     */
    private static TrackConfig trackOf(int trackId) {
        if (trackId >= 0 && trackId < TRACKS.length) {
            return TRACKS[trackId];
        }
        return TRACKS[0];
    }

    /**
     * Only flags each instance; they actually stop on their next update.
     */
    private static void stopAllMusic() {
        for (BossSession session : SESSIONS.values()) {
            if (session.data != null) {
                session.data.sound.stopImmediately();
            }
        }
    }

    private static
    void stopVanillaMusic(Minecraft mc) {
        MusicManager musicManager = mc.m_91397_();
        musicManager.m_120186_();
        // Called with SoundSource.MUSIC, a different category from the SoundSource.RECORDS the
        // boss instances use.
        mc.m_91106_().m_120386_(null, SoundSource.MUSIC);
        vanillaMusicStopped = true;
    }

    private static void restoreVanillaMusic(Minecraft mc) {
        // Clears the flag only when no boss instance is still running.
        if (vanillaMusicStopped && !hasActiveMusic()) {
            vanillaMusicStopped = false;
        }
    }

    private static boolean hasActiveMusic() {
        for (BossSession session : SESSIONS.values()) {
            if (session.data != null && !session.data.sound.m_7801_()) {
                return true;
            }
        }
        return false;
    }

    // 记录当前追踪的维度
    private static Level trackedLevel = null;
    // 记录原版音乐是否已被压制
    private static boolean vanillaMusicStopped = false;
    // 按 Boss UUID 维护的播放会话
    private static final Map<UUID, BossSession> SESSIONS = new HashMap<>();
}
