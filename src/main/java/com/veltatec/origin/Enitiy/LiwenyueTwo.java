/*
 * Runs a boss mob on the server whose fight follows a music clock. Each server tick advances the
 * music counter, which fires scheduled chat lines, forced rain attacks and two rituals, while an
 * AI goal picks random attacks in between. Attack state, attack tick, music tick and a ritual flag
 * travel through synced entity data, so the client animation predicate follows the server. Damage
 * is capped before the first ritual and ignored during a ritual. After the first ritual, a lethal
 * hit starts a scripted death that ends in a real death, and that death schedules the next boss
 * phase. An idle check and a range guard remove the boss and stop its music when no player stays
 * near.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.core.ModEffects;
import com.veltatec.origin.network.BlockChangePacket;
import com.veltatec.origin.network.BossMusicSync;
import com.veltatec.origin.network.ModNetworking;
import com.veltatec.origin.origincore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LiwenyueTwo extends Monster implements GeoEntity, RangeGuardedBoss {
    /**
     * Attack state values kept in synced data; 0 means idle and is what isAttacking tests against.
     * The ritual uses 6 while ATTACK_STATE_6 uses 7, so the numeric values do not follow the
     * constant names.
     */
    public static final int ATTACK_STATE_NONE = 0;
    public static final int ATTACK_STATE_4 = 4;
    public static final int ATTACK_STATE_5 = 5;
    public static final int ATTACK_STATE_RITUAL = 6;
    public static final int ATTACK_STATE_6 = 7;

    /**
     * Pool for the AI goal's random pick; the ritual is never in it and only starts from the music
     * timeline.
     */
    private static final int[] ATTACK_CHOICES = {ATTACK_STATE_4, ATTACK_STATE_5, ATTACK_STATE_6};

    /**
     * ATTACK_RANGE is where the attack-4 walk stops and just faces the target; TELEPORT_RANGE is
     * the distance beyond which starting an attack first teleports next to the target.
     */
    private static final double ATTACK_RANGE = 3.5;
    private static final double TELEPORT_RANGE = 10.0;
    private static final int DETACHED_WALK_REPATH_INTERVAL = 10;
    private static final double DETACHED_WALK_SPEED = 1.0;

    private static final int ATTACK_4_CAST_TICKS = 40;
    private static final int RAIN_FIRST_SUMMON_TICK = 15;
    private static final int RAIN_SUMMON_INTERVAL = 8;
    private static final int RAIN_TOTAL_COUNT = 10;
    /**
     * Works out to 15 + 8 × 9 = 87, so summons fall on ticks 15, 23, ..., 87, ten in all, and
     * attack 4 then waits until its end at tick 99.
     */
    private static final int RAIN_LAST_SUMMON_TICK = RAIN_FIRST_SUMMON_TICK
            + RAIN_SUMMON_INTERVAL * (RAIN_TOTAL_COUNT - 1);
    private static final int ATTACK_4_END_TICK = 99;
    private static final int ATTACK_4_COOLDOWN = 40;

    /**
     * Rain arrows spawn 12 blocks above the player, anywhere in a 5 by 5 square centred on them;
     * the four hit values and the range scale are passed unchanged to the arrow's configureRain.
     */
    private static final double RAIN_SPAWN_Y_OFFSET = 12.0;
    private static final double RAIN_SPAWN_HALF_SIZE = 2.5;
    private static final int RAIN_LAUNCH_DELAY = 2;
    private static final float RAIN_INNER_HP_PCT = 0.05f;
    private static final float RAIN_INNER_FLAT = 40.0f;
    private static final float RAIN_OUTER_HP_PCT = 0.04f;
    private static final float RAIN_OUTER_FLAT = 20.0f;
    private static final double RAIN_RANGE_SCALE = 1.5;

    /**
     * Attack 5 timeline: rise 10 blocks over ticks 0 to 20, hover, fire at 40, 60 and 80, and sink
     * back from tick 80 to 95 over 15 ticks.
     */
    private static final int ATTACK_5_DURATION = 95;
    private static final int ATTACK_5_ASCENT_END = 20;
    private static final double ATTACK_5_HEIGHT = 10.0;
    private static final int[] ATTACK_5_FIRE_TICKS = {40, 60, 80};
    private static final int ATTACK_5_DESCENT_START = 80;
    private static final double ATTACK_5_RECOIL = 1.0;
    private static final int ATTACK_5_COOLDOWN = 60;

    /**
     * Music time of the second ritual; the first uses RITUAL_MUSIC_SECOND.
     */
    private static final float RITUAL_SECOND_RAIN_SECOND = 147.0f;
    /**
     * Pre-ritual damage rules: the lost fraction of health, doubled, becomes a reduction of at
     * most 98 percent, and health can't be pushed below half of maximum.
     */
    private static final float PRE_RAIN_REDUCTION_PER_LOST_PCT = 2.0f;
    private static final float PRE_RAIN_REDUCTION_CAP = 0.98f;
    private static final float PRE_RAIN_MIN_HEALTH_PCT = 0.5f;
    private static final int VULNERABILITY_LEVELS_PER_RAIN = 1;
    private static final int DEATH_LINE_2_TICK = 60;
    private static final int DEATH_SEQUENCE_END_TICK = 120;
    private static final int PHASE_THREE_SPAWN_DELAY = 90;
    private static final int PHASE_THREE_INTRO_HOLD = 60;
    private static final int ATTACK_6_DURATION = 36;
    private static final int ATTACK_6_SUMMON_TICK = 1;
    private static final int ATTACK_6_COOLDOWN = 40;
    private static final double ATTACK_6_ORB_HEIGHT = 5.0;

    private static final float RITUAL_MUSIC_SECOND = 80.0f;
    /**
     * Ritual timeline in attack ticks: rise from tick 10 to 60, block-change effect at 35, orb
     * rain from 40 until 400, then a 30-tick descent ending at 430.
     */
    private static final int RITUAL_RISE_START_TICK = 10;
    private static final int RITUAL_BLOCK_CHANGE_TICK = 35;
    private static final int RITUAL_TOP_TICK = 60;
    private static final double RITUAL_HEIGHT = 20.0;
    private static final int RITUAL_ANIM_END_TICK = 400;
    private static final int RITUAL_DESCEND_TICKS = 30;
    /**
     * 400 + 30 = 430 ticks.
     */
    private static final int RITUAL_END_TICK = RITUAL_ANIM_END_TICK + RITUAL_DESCEND_TICKS;
    private static final int RITUAL_COOLDOWN = 20;
    private static final int RITUAL_SEARCH_CHUNKS = 8;
    /**
     * These drive the block-change packet: 128 / 32 = 4 s of spread, 4 + 8 / 32 = 4.25 s of
     * return, so 21.25 − 4 − 4.25 = 13 s of hold, which is 260 ticks.
     */
    private static final float RITUAL_BLOCK_CHANGE_RADIUS = 128.0f;
    private static final float RITUAL_BLOCK_CHANGE_TOTAL_SECONDS = 21.25f;
    private static final float BLOCK_CHANGE_SPREAD_SPEED = 32.0f;
    private static final float BLOCK_CHANGE_FRONT_SOFTNESS = 8.0f;
    private static final double RITUAL_PARTICLE_RANGE = 128.0;
    private static final int RITUAL_RING_LAYERS = 4;
    private static final double RITUAL_RING_RADIUS = 1.5;
    private static final double RITUAL_RING_SPACING = 0.55;
    private static final int RITUAL_RING_POINTS = 24;
    private static final int ORB_RAIN_START_TICK = 40;
    private static final int ORB_RAIN_STOP_TICK = RITUAL_ANIM_END_TICK;
    /**
     * About eight falling orbs per second land within 62 blocks of the altar after spawning 40
     * blocks up. A random landing tries up to 24 spots to stay 8 blocks away from the last 24
     * landings.
     */
    private static final double ORB_RAIN_PER_SECOND = 8.0;
    private static final double ORB_RAIN_RADIUS = 62.0;
    private static final double ORB_RAIN_SPAWN_HEIGHT = 40.0;
    private static final int ORB_RAIN_FALL_TICKS = 50;
    private static final double ORB_RAIN_MIN_SEPARATION = 8.0;
    private static final int ORB_RAIN_PLACEMENT_ATTEMPTS = 24;
    private static final int ORB_RAIN_RECENT_KEEP = 24;
    private static final int ORB_RAIN_AIMED_PER_SECOND = 1;
    private static final int RITUAL_BURST_COUNT = 140;
    private static final double RITUAL_BURST_SPREAD = 1.1;
    private static final double RITUAL_BURST_SPEED = 0.35;

    /**
     * Every 100 ticks the error flash is bound again for 200 ticks if none is active.
     */
    private static final int ERROR_FLASH_BIND_DURATION = 200;
    private static final int ERROR_FLASH_REBIND_INTERVAL = 100;

    /**
     * Looping idle and travel animations, then one-shot animations for each attack and for the
     * ritual.
     */
    private static final RawAnimation NORMAL_ANIM = RawAnimation.begin().thenLoop("normal_state");
    private static final RawAnimation SAIL_ANIM = RawAnimation.begin().thenLoop("sail");
    private static final RawAnimation ATTACK_4_ANIM = RawAnimation.begin().thenPlay("attack_4");
    private static final RawAnimation ATTACK_5_ANIM = RawAnimation.begin().thenPlay("attack_5");
    private static final RawAnimation ATTACK_6_ANIM = RawAnimation.begin().thenPlay("attack_6");
    private static final RawAnimation RITUAL_ANIM = RawAnimation.begin().thenPlay("attack_pro");

    /**
     * Synced so the client animation predicate can read attack state, attack tick and ritual flag;
     * the music tick is synced for getMusicTick.
     */
    private static final EntityDataAccessor<Integer> ATTACK_STATE =
            SynchedEntityData.m_135353_(LiwenyueTwo.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_TICK =
            SynchedEntityData.m_135353_(LiwenyueTwo.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MUSIC_TICK =
            SynchedEntityData.m_135353_(LiwenyueTwo.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> RITUAL_ACTIVE =
            SynchedEntityData.m_135353_(LiwenyueTwo.class, EntityDataSerializers.f_135035_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Server-side attack counter; copied into ATTACK_TICK every tick while attacking.
     */
    private int attackTick = 0;
    /**
     * Counts down each tick on both sides; the goal may start a new attack only at zero or below.
     */
    private int attackCooldown = 0;
    private int walkRepathCooldown = 0;
    /**
     * Rain arrows actually spawned in the current attack 4; reset by beginAttack and endAttack.
     */
    private int rainSummonedCount = 0;
    /**
     * Y at attack start; attack 5 flight heights are offsets from it.
     */
    private double attackBaseY = 0;
    /**
     * Last attack picked by the goal, used to avoid an immediate repeat; forced attacks and
     * rituals don't change it.
     */
    private int lastAttackState = ATTACK_STATE_NONE;

    /**
     * Ritual anchor and heights captured in beginRitual; ritualGroundY equals ritualStartY, so the
     * descent returns to the start height.
     */
    private BlockPos ritualAltarPos = null;
    private double ritualStartY = 0;
    private double ritualGroundY = 0;
    private double ritualTargetY = 0;
    private float ritualYaw = 0;
    /**
     * Fractional orb count carried from tick to tick by updateOrbRain.
     */
    private double orbRainAccumulator = 0;
    private final List<Vec3> recentOrbLandings = new ArrayList<>();

    /**
     * Set by the first ritual; until then damage is capped and death is blocked. Saved in NBT.
     */
    private boolean firstRainReleased = false;
    /**
     * Number of rituals started, used only in the log line.
     */
    private int rainCount = 0;

    private static final int DEATH_STAGE_NONE = 0;
    private static final int DEATH_STAGE_PLAYING = 1;
    private static final int DEATH_STAGE_FINISHED = 2;
    private static final int DEATH_REMOVE_FALLBACK_TICK = 40;

    /**
     * deathStage moves from NONE to PLAYING to FINISHED; deathStageTicks counts ticks within the
     * current stage.
     */
    private int deathStage = DEATH_STAGE_NONE;
    private int deathStageTicks = 0;
    private DamageSource deathSequenceSource = null;
    private boolean rainImmunityLogged = false;
    private boolean preRainFloorLogged = false;
    /**
     * Per-second bookkeeping for aimed orbs: which second is running, how many spawns were tried,
     * which attempt is aimed, whether it landed, and whether a miss carries over.
     */
    private int orbRainSecondIndex = -1;
    private int orbRainAttemptedThisSecond = 0;
    private int orbRainAimedIndexThisSecond = 0;
    private boolean orbRainAimedSpawnedThisSecond = false;
    private boolean orbRainAimPending = false;
    /**
     * Server-side music time in ticks, mirrored into MUSIC_TICK; the timeline fires events by it.
     */
    private int musicTick = 0;
    /**
     * Sorted by tick in the constructor. nextBgmEventIndex points at the first event not yet run
     * and is saved; this works because the list is rebuilt in the same order on load.
     */
    private final List<BgmTimelineEvent> bgmEvents = new ArrayList<>();
    private int nextBgmEventIndex = 0;

    private static final int NO_PLAYER_DESPAWN_DELAY = 100;
    /**
     * Ticks with no player in range, added in steps of 20; reaching 100 removes the boss.
     */
    private int despawnIdleTicks = 0;

    /**
     * Pairs a music tick with the action to run once musicTick reaches it.
     */
    private static final class BgmTimelineEvent {
        final int tick;
        final Runnable action;

        BgmTimelineEvent(int tick, Runnable action) {
            this.tick = tick;
            this.action = action;
        }
    }

    /**
     * Builds the event list and then sorts it, because registerBgmEvents adds the 33 s attacks
     * before the 1 s line; the sort keeps processBgmTimeline's in-order scan correct.
     */
    public LiwenyueTwo(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 1000;
        registerBgmEvents();
        this.bgmEvents.sort((a, b) -> Integer.compare(a.tick, b.tick));
    }

    /**
     * Monster defaults plus six overrides. The 450 maximum health is the base for the percentage
     * rules in damage handling.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 450.0)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22284_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 999.0);
    }

    /**
     * Registers defaults for the four synced fields: idle state, tick 0, music 0, ritual off.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACK_STATE, ATTACK_STATE_NONE);
        this.f_19804_.m_135372_(ATTACK_TICK, 0);
        this.f_19804_.m_135372_(MUSIC_TICK, 0);
        this.f_19804_.m_135372_(RITUAL_ACTIVE, false);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Saves cooldown, attack state, tick, base Y, music position, timeline index and the
     * first-ritual flag. Ritual positions, orb rain state, death stage and rain count are not
     * saved.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AttackCooldown", this.attackCooldown);
        tag.m_128405_("AttackState", getAttackState());
        tag.m_128405_("AttackTick", this.attackTick);
        tag.m_128347_("AttackBaseY", this.attackBaseY);
        tag.m_128405_("MusicTick", this.musicTick);
        tag.m_128405_("BgmIndex", this.nextBgmEventIndex);
        tag.m_128379_("FirstRainReleased", this.firstRainReleased);
    }

    /**
     * Restores the saved fight state and pushes the music tick back into synced data. A saved
     * ritual is not resumed, since its positions are not stored: the state goes to idle, the
     * ritual flag is cleared and gravity is restored. An attack 5 in progress resumes from its
     * stored tick and base Y.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.attackCooldown = tag.m_128451_("AttackCooldown");
        setAttackState(tag.m_128451_("AttackState"));
        this.attackTick = tag.m_128451_("AttackTick");
        this.attackBaseY = tag.m_128459_("AttackBaseY");
        this.musicTick = tag.m_128451_("MusicTick");
        this.f_19804_.m_135381_(MUSIC_TICK, this.musicTick);
        this.nextBgmEventIndex = tag.m_128451_("BgmIndex");
        this.firstRainReleased = tag.m_128471_("FirstRainReleased");
        if (getAttackState() == ATTACK_STATE_RITUAL) {
            setAttackState(ATTACK_STATE_NONE);
            this.attackTick = 0;
        }
        setRitualActive(false);
        m_20242_(false);
    }

    /**
     * Targeting retaliates against attackers first, otherwise the nearest player passing the
     * selector. Movement goals float in liquid, run the attack goal, then look at players or
     * around.
     */
    @Override
    protected void m_8099_() {
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                entity -> EntitySelector.f_20406_.test(entity)));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LiwenyueTwoAttackGoal());
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    /**
     * Starts one attack whenever the boss has a live target, is idle and its cooldown has run out.
     * It keeps running while any attack state is set; the entity's own per-tick update advances
     * the attack itself.
     */
    private class LiwenyueTwoAttackGoal extends Goal {
        @Override
        public boolean m_8036_() {
            LivingEntity target = LiwenyueTwo.this.m_5448_();
            return target != null
                    && target.m_6084_()
                    && !LiwenyueTwo.this.isAttacking()
                    && LiwenyueTwo.this.attackCooldown <= 0;
        }

        @Override
        public boolean m_8045_() {
            return LiwenyueTwo.this.isAttacking();
        }

        /**
         * Teleports first if the target is more than 10 blocks away. At most one of the three
         * choices is excluded, so each draw succeeds with a chance of at least two thirds.
         */
        @Override
        public void m_8056_() {
            LivingEntity target = LiwenyueTwo.this.m_5448_();
            if (target == null || !target.m_6084_()) return;

            if (LiwenyueTwo.this.m_20270_(target) > TELEPORT_RANGE) {
                LiwenyueTwo.this.teleportNearTarget(target);
            }

            // Never repeat the previous attack twice in a row
            int state;
            do {
                state = ATTACK_CHOICES[LiwenyueTwo.this.f_19796_.m_188503_(ATTACK_CHOICES.length)];
            } while (state == LiwenyueTwo.this.lastAttackState);
            LiwenyueTwo.this.lastAttackState = state;

            LiwenyueTwo.this.beginAttack(state);
        }

        /**
         * Turns toward a live target every tick; the entity's per-tick update also does this while
         * attacking.
         */
        @Override
        public void m_8037_() {
            LivingEntity target = LiwenyueTwo.this.m_5448_();
            if (target != null && target.m_6084_()) {
                LiwenyueTwo.this.faceTarget(target);
            }
        }
    }

    /**
     * True only during attack 4 after its 40-tick cast, while the rain keeps going on its own. The
     * per-tick update walks toward the target then and stops navigation at all other times.
     */
    public boolean isDetachedSkillPeriod() {
        if (isRitualActive() || getAttackState() == ATTACK_STATE_RITUAL) return false;
        if (getAttackState() != ATTACK_STATE_4) return false;
        return this.attackTick > ATTACK_4_CAST_TICKS;
    }

    /**
     * Stops when there is no live target or when within 3.5 blocks. Otherwise it repaths every 10
     * ticks, or sooner once the current path is done; the counter only counts down while the boss
     * is out of that range.
     */
    private void walkTowardTarget() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_()) {
            m_21573_().m_26573_();
            return;
        }

        if (m_20270_(target) <= ATTACK_RANGE) {
            m_21573_().m_26573_();
            faceTarget(target);
            return;
        }

        if (this.walkRepathCooldown > 0) {
            this.walkRepathCooldown--;
        }
        if (this.walkRepathCooldown <= 0 || m_21573_().m_26571_()) {
            m_21573_().m_5624_(target, DETACHED_WALK_SPEED);
            this.walkRepathCooldown = DETACHED_WALK_REPATH_INTERVAL;
        }
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACK_STATE) != ATTACK_STATE_NONE;
    }

    public int getAttackState() {
        return this.f_19804_.m_135370_(ATTACK_STATE);
    }

    private void setAttackState(int state) {
        this.f_19804_.m_135381_(ATTACK_STATE, state);
    }

    /**
     * Client reads the synced copy of attackTick; the server only writes it and never reads it
     * back.
     */
    public int getAttackTickClient() {
        return this.f_19804_.m_135370_(ATTACK_TICK);
    }

    /**
     * Stops navigation, zeroes the counters and cooldown, records the start Y used by attack 5,
     * then sets the state. The cooldown is cleared here because each attack sets its own when it
     * ends.
     */
    private void beginAttack(int state) {
        m_21573_().m_26573_();
        this.attackTick = 0;
        this.rainSummonedCount = 0;
        this.attackCooldown = 0;
        this.attackBaseY = m_20186_();
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
        setAttackState(state);
    }

    /**
     * Resets state and counters but leaves attackCooldown alone; each caller sets its own cooldown
     * right after.
     */
    private void endAttack() {
        setAttackState(ATTACK_STATE_NONE);
        this.attackTick = 0;
        this.rainSummonedCount = 0;
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
    }

    /**
     * Seconds become ticks at 20 per second: 1 s is 20, 3 s is 60, 10 s is 200, 33 s is 660, 66 s
     * is 1320, 80 s is 1600, 88 s is 1760 and 147 s is 2940. A forced attack-4 time that falls
     * inside a ritual is dropped.
     */
    private void registerBgmEvents() {
        scheduleAtMusicSecond(33.0f, () -> forceBeginAttack(ATTACK_STATE_4));
        scheduleAtMusicSecond(66.0f, () -> forceBeginAttack(ATTACK_STATE_4));
        scheduleAtMusicSecond(88.0f, () -> forceBeginAttack(ATTACK_STATE_4));

        scheduleAtMusicSecond(1.0f, () -> sendBossMessage("看来她的试验已经结出果实"));
        scheduleAtMusicSecond(3.0f, () -> sendBossMessage("原本我并不觉得这是可行的，但是天衣把我叫了过来"));
        scheduleAtMusicSecond(10.0f, () -> sendBossMessage("抱歉，我需要试试你是否像她说的那样......"));
        scheduleAtMusicSecond(RITUAL_MUSIC_SECOND, this::beginRitual);
        scheduleAtMusicSecond(RITUAL_SECOND_RAIN_SECOND, this::beginRitual);
    }

    /**
     * Rounds to the nearest tick and clamps to at least 1, so an event at 0 s still waits for the
     * first music tick.
     */
    private void scheduleAtMusicSecond(float second, Runnable action) {
        int tick = Math.max(1, Math.round(second * 20.0f));
        this.bgmEvents.add(new BgmTimelineEvent(tick, action));
    }

    /**
     * Runs every event whose tick has been reached, oldest first, so several overdue events all
     * fire in one call. The index advances before the action runs, so an event whose action throws
     * is not picked again.
     */
    private void processBgmTimeline() {
        while (this.nextBgmEventIndex < this.bgmEvents.size()) {
            BgmTimelineEvent event = this.bgmEvents.get(this.nextBgmEventIndex);
            if (this.musicTick < event.tick) break;
            this.nextBgmEventIndex++;
            event.action.run();
        }
    }

    public int getMusicTick() {
        return this.f_19804_.m_135370_(MUSIC_TICK);
    }

    /**
     * Used by the timeline to cut into any running attack except a ritual. Unlike the goal, it
     * ignores the cooldown and does not update lastAttackState.
     */
    private void forceBeginAttack(int state) {
        if (state == ATTACK_STATE_NONE || isRitualActive() || getAttackState() == ATTACK_STATE_RITUAL) return;
        // An overridden attack 5 no longer holds the boss in the air.
        m_20242_(false);
        beginAttack(state);
    }

    /**
     * Stops this entity's boss music before removing it; shared by the idle timer and the range
     * guard.
     */
    private void onNoPlayerDespawn() {
        BossMusicSync.stop(this);
        m_146870_();
    }

    /**
     * Cooldown counts down on both sides. Everything else runs on the server, in this order: music
     * tick, death sequence (which skips the rest), timeline events while alive, the once-a-second
     * player check, music sync, error flash, the active attack, then movement. The attack tick is
     * incremented before the attack logic, so the first tick an attack sees is 1.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.attackCooldown > 0) this.attackCooldown--;

        if (!m_9236_().f_46443_) {
            this.musicTick++;
            this.f_19804_.m_135381_(MUSIC_TICK, this.musicTick);
            // During the death sequence the music keeps advancing and syncing, but timeline
            // events, attacks and the despawn check stop.
            if (this.deathStage != DEATH_STAGE_NONE) {
                BossMusicSync.tick(this, 3);
                updateDeathSequence();
                return;
            }
            if (m_6084_()) {
                processBgmTimeline();
            }
            // Checked once per second: five checks in a row with no player in range reach the
            // 100-tick limit and remove the boss.
            if (this.f_19797_ % 20 == 0) {
                if (BossRangeGuard.hasPlayerWithin(this)) {
                    this.despawnIdleTicks = 0;
                } else {
                    this.despawnIdleTicks += 20;
                    if (this.despawnIdleTicks >= NO_PLAYER_DESPAWN_DELAY) {
                        onNoPlayerDespawn();
                        return;
                    }
                }
            }
            BossMusicSync.tick(this, 3);
            if (this.f_19797_ % ERROR_FLASH_REBIND_INTERVAL == 0 && !EntityErrorFlash.hasErrorFlash(this)) {
                EntityErrorFlash.bind(this, ERROR_FLASH_BIND_DURATION);
            }

            if (isAttacking()) {
                this.attackTick++;
                this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
                LivingEntity target = m_5448_();
                if (target != null && target.m_6084_()) {
                    faceTarget(target);
                }

                // A summon tick counts only when the target is a live player. A missed tick is not
                // retried, because only ticks 15, 23, ..., 87 qualify.
                if (getAttackState() == ATTACK_STATE_4) {
                    if (this.attackTick >= RAIN_FIRST_SUMMON_TICK
                            && this.attackTick <= RAIN_LAST_SUMMON_TICK
                            && (this.attackTick - RAIN_FIRST_SUMMON_TICK) % RAIN_SUMMON_INTERVAL == 0
                            && this.rainSummonedCount < RAIN_TOTAL_COUNT) {
                        LivingEntity locked = m_5448_();
                        if (locked instanceof Player player && player.m_6084_()) {
                            summonRainArrow(player);
                            this.rainSummonedCount++;
                        }
                    }
                    if (this.attackTick >= ATTACK_4_END_TICK) {
                        endAttack();
                        this.attackCooldown = ATTACK_4_COOLDOWN;
                    }
                } else if (getAttackState() == ATTACK_STATE_5) {
                    updateAttackFiveFlight();
                    for (int fireTick : ATTACK_5_FIRE_TICKS) {
                        if (this.attackTick == fireTick) {
                            fireInsightOrb();
                        }
                    }
                    if (this.attackTick >= ATTACK_5_DURATION) {
                        m_20242_(false);
                        endAttack();
                        this.attackCooldown = ATTACK_5_COOLDOWN;
                    }
                } else if (getAttackState() == ATTACK_STATE_RITUAL) {
                    updateRitual();
                } else if (getAttackState() == ATTACK_STATE_6) {
                    updateAttackSix();
                }
            }
            // Navigation runs only in attack 4 after its cast. At all other times, idle included,
            // the path is cleared every tick, so the boss does not path-walk outside that window.
            if (isDetachedSkillPeriod()) {
                walkTowardTarget();
            } else {
                m_21573_().m_26573_();
            }
        }
    }

    /**
     * Sets Y directly each tick with motion zeroed and gravity off. At tick 10, y = base + 10 × 10
     * / 20 = base + 5; ticks 21 to 79 hold base + 10. At tick 88, t = 8 / 15 ≈ 0.53, so y ≈ base +
     * 4.7, and tick 95 is back at base.
     */
    private void updateAttackFiveFlight() {
        double y;
        if (this.attackTick <= ATTACK_5_ASCENT_END) {
            y = this.attackBaseY + ATTACK_5_HEIGHT * (this.attackTick / (double) ATTACK_5_ASCENT_END);
        } else if (this.attackTick >= ATTACK_5_DESCENT_START) {
            int descendTicks = ATTACK_5_DURATION - ATTACK_5_DESCENT_START;
            double t = (this.attackTick - ATTACK_5_DESCENT_START) / (double) descendTicks;
            y = this.attackBaseY + ATTACK_5_HEIGHT * (1.0 - t);
        } else {
            y = this.attackBaseY + ATTACK_5_HEIGHT;
        }
        m_6034_(m_20185_(), y, m_20189_());
        m_20256_(Vec3.f_82478_);
        m_20242_(true);
    }

    /**
     * Fires only at a live player target. The orb starts at 60 percent of the boss's height and is
     * aimed by launchToward. The recoil then sets the boss's position one block away directly,
     * without a movement step.
     */
    private void fireInsightOrb() {
        LivingEntity target = m_5448_();
        if (!(target instanceof Player player) || !player.m_6084_()) return;

        InsightOrb orb = new InsightOrb(ModEnitiyRegister.INSIGHT_ORB.get(), m_9236_(), this);
        Vec3 spawn = m_20182_().m_82520_(0, m_20206_() * 0.6, 0);
        orb.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
        orb.launchToward(player);
        m_9236_().m_7967_(orb);

        // Recoil: step back along the facing direction after each shot
        float yawRad = m_146908_() * ((float) Math.PI / 180f);
        m_6034_(m_20185_() + Math.sin(yawRad) * ATTACK_5_RECOIL,
                m_20186_(),
                m_20189_() - Math.cos(yawRad) * ATTACK_5_RECOIL);
    }

    /**
     * The ritual doubles as the rain skill. Damage is ignored for as long as the attack state is
     * the ritual, which lasts until tick 430, past tick 400 where the ritual flag is cleared.
     */
    private boolean isRainSkillActive() {
        return getAttackState() == ATTACK_STATE_RITUAL;
    }

    /**
     * The first call applies amplifier 0 when no effect is present; each later call reads the
     * current amplifier and adds one, so two rituals give 0 and then 1. The effect uses duration
     * −1 with both display flags false, and the log shows 40 × (amplifier + 1) percent.
     */
    private void applyRainVulnerability() {
        this.rainCount++;
        MobEffectInstance current = m_21124_(ModEffects.VULNERABILITY.get());
        int amplifier = current != null
                ? current.m_19564_() + VULNERABILITY_LEVELS_PER_RAIN
                : VULNERABILITY_LEVELS_PER_RAIN - 1;
        m_7292_(new MobEffectInstance(ModEffects.VULNERABILITY.get(), -1, amplifier, false, false));
        origincore.LOGGER.info("[Liwenyue] 二阶段第 {} 次魔方雨: 自身易伤 +{}%",
                this.rainCount, 40 * (amplifier + 1));
    }

    /**
     * Order matters on the server: the death sequence blocks all damage, then ritual immunity
     * applies, then pre-ritual capping, then the lethal check. Client calls and non-positive
     * amounts go straight to the parent.
     */
    @Override
    protected void m_6475_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || amount <= 0) {
            super.m_6475_(source, amount);
            return;
        }

        if (this.deathStage != DEATH_STAGE_NONE) {
            return;
        }

        // Logs only the first ignored hit of a run; any hit outside the ritual re-arms the log.
        if (isRainSkillActive()) {
            if (!this.rainImmunityLogged) {
                this.rainImmunityLogged = true;
                origincore.LOGGER.info("[Liwenyue] 魔方雨期间免伤生效(本次伤害 {} 已忽略)", amount);
            }
            return;
        }
        this.rainImmunityLogged = false;

        // Before the first ritual: damage shrinks with lost health and cannot push health below the floor
        if (!this.firstRainReleased) {
            // With 450 maximum at 360 health, 20 percent is lost, so the reduction is 40 percent
            // and 100 damage becomes 60; the floor is 225, leaving 135 allowed. At 240 health the
            // reduction is about 93 percent and only 15 more damage is allowed. The max with 1
            // guards the division.
            float lostPct = 1.0f - (m_21223_() / Math.max(m_21233_(), 1.0f));
            float reduction = Mth.m_14036_(lostPct * PRE_RAIN_REDUCTION_PER_LOST_PCT, 0.0f,
                    PRE_RAIN_REDUCTION_CAP);
            amount *= (1.0f - reduction);

            float floor = m_21233_() * PRE_RAIN_MIN_HEALTH_PCT;
            float allowed = Math.max(0.0f, m_21223_() - Math.max(floor, 1.0f));
            if (amount > allowed) {
                amount = allowed;
                if (!this.preRainFloorLogged) {
                    this.preRainFloorLogged = true;
                    origincore.LOGGER.info("[Liwenyue] 二阶段 1:20 前免伤: 生命值已达下限({}%), 后续伤害不再生效",
                            (int) (PRE_RAIN_MIN_HEALTH_PCT * 100.0f));
                }
            }
            if (amount > 0.0f) {
                super.m_6475_(source, amount);
            }
            return;
        }

        // After the first ritual a hit that would reach zero never lands; the scripted death
        // starts instead and health stays as it was.
        if (amount >= m_21223_()) {
            beginDeathSequence(source);
            return;
        }

        super.m_6475_(source, amount);
    }

    /**
     * Runs once. It sets PLAYING, remembers the killing source, switches the m_21557_ flag on,
     * stops navigation and motion, restores gravity, clears the ritual flag and the attack, and
     * sends the first line.
     */
    private void beginDeathSequence(DamageSource source) {
        if (this.deathStage != DEATH_STAGE_NONE) return;

        this.deathStage = DEATH_STAGE_PLAYING;
        this.deathStageTicks = 0;
        this.deathSequenceSource = source;
        m_21557_(true);
        m_21573_().m_26573_();
        m_20256_(Vec3.f_82478_);
        m_20242_(false);
        if (isRitualActive()) {
            setRitualActive(false);
        }
        endAttack();
        sendBossMessage("超出阈值，我必须承认戴安莉丝的方案是可行的");
        origincore.LOGGER.info("[Liwenyue] 二阶段受到致死伤害, 进入死亡演出(当前生命 {} / {})",
                m_21223_(), m_21233_());
    }

    /**
     * Holds the boss in place every tick. In PLAYING it sends the second line at tick 60; at tick
     * 120 it switches to FINISHED, clears the m_21557_ flag and calls the death handler, which now
     * lets the real death run. If that throws, or leaves the entity neither removed nor dead, the
     * entity is discarded. In FINISHED, the entity is discarded if still present 40 ticks later.
     */
    private void updateDeathSequence() {
        m_21573_().m_26573_();
        m_20256_(Vec3.f_82478_);
        this.deathStageTicks++;

        if (this.deathStage == DEATH_STAGE_PLAYING) {
            if (this.deathStageTicks == DEATH_LINE_2_TICK) {
                sendBossMessage("现在我会在这个世界的承受的极限值边缘对你出手，作为最后的测试。祝你好运");
            }

            if (this.deathStageTicks >= DEATH_SEQUENCE_END_TICK) {
                // Falls back to a source from the level's damage sources when none was stored.
                DamageSource source = this.deathSequenceSource != null
                        ? this.deathSequenceSource
                        : m_269291_().m_269264_();
                this.deathStage = DEATH_STAGE_FINISHED;
                this.deathStageTicks = 0;
                m_21557_(false);
                origincore.LOGGER.info("[Liwenyue] 二阶段死亡演出结束, 正式死亡");
                try {
                    m_6667_(source);
                } catch (Exception e) {
                    origincore.LOGGER.error("[Liwenyue] 死亡流程抛出异常, 改为直接移除实体", e);
                }
                if (!m_213877_() && !m_21224_()) {
                    origincore.LOGGER.warn("[Liwenyue] 死亡流程未使实体进入死亡状态, 强制移除");
                    m_146870_();
                }
            }
            return;
        }

        if (this.deathStageTicks >= DEATH_REMOVE_FALLBACK_TICK && !m_213877_()) {
            origincore.LOGGER.warn("[Liwenyue] 死亡演出后实体仍未移除, 强制移除");
            m_146870_();
        }
    }

    /**
     * Sends a chat line with a coloured prefix to every player within 128 blocks, a squared
     * distance of 16384.
     */
    private void sendBossMessage(String text) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        Component message = Component.m_237113_("§4[李文月] §f" + text);
        double rangeSq = 128.0 * 128.0;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(this) <= rangeSq) {
                player.m_213846_(message);
            }
        }
    }

    /**
     * The summon happens on attack tick 1, the first tick after beginAttack, and only at a live
     * player; the attack ends at tick 36 with a 40-tick cooldown.
     */
    private void updateAttackSix() {
        if (this.attackTick == ATTACK_6_SUMMON_TICK) {
            LivingEntity target = m_5448_();
            if (target instanceof Player player && player.m_6084_()) {
                summonLightOrb(player);
            }
        }
        if (this.attackTick >= ATTACK_6_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_6_COOLDOWN;
        }
    }

    /**
     * The orb hovers 5 blocks above the player and is given the ground height found by scanning
     * down from 8 blocks above the player's block; without a server level it uses the player's own
     * Y.
     */
    private void summonLightOrb(Player player) {
        double x = player.m_20185_();
        double z = player.m_20189_();
        double hoverY = player.m_20186_() + ATTACK_6_ORB_HEIGHT;
        double groundY = player.m_20186_();
        if (m_9236_() instanceof ServerLevel serverLevel) {
            groundY = findSurfaceY(serverLevel, Mth.m_14107_(x), Mth.m_14107_(z),
                    Mth.m_14107_(player.m_20186_()) + 8);
        }

        LightOrbEntity orb = new LightOrbEntity(ModEnitiyRegister.LIGHT_ORB.get(), m_9236_(), this);
        orb.lockAt(x, hoverY, z, groundY);
        m_9236_().m_7967_(orb);
    }

    /**
     * The client reads this to pick the ritual animation; it is cleared at tick 400, before the
     * ritual state ends.
     */
    public boolean isRitualActive() {
        return this.f_19804_.m_135370_(RITUAL_ACTIVE);
    }

    private void setRitualActive(boolean active) {
        this.f_19804_.m_135381_(RITUAL_ACTIVE, active);
    }

    /**
     * Moves onto the nearest altar within 8 chunks, or stays and uses the block below itself. It
     * records the heights, marks the first ritual released (which ends the pre-ritual damage
     * rules), stacks vulnerability, picks a fallback yaw, resets orb rain bookkeeping and shows
     * the burst. It then starts the ritual attack, and beginAttack replaces any running attack.
     */
    private void beginRitual() {
        if (m_9236_().f_46443_) return;

        BlockPos altar = findAltarBlock();
        if (altar != null) {
            m_6021_(altar.m_123341_() + 0.5, altar.m_123342_() + 1.0, altar.m_123343_() + 0.5);
        } else {
            altar = m_20183_().m_7495_();
            origincore.LOGGER.warn("[Liwenyue] {} 区块内未找到 altar_block, 仪式将在原地举行", RITUAL_SEARCH_CHUNKS);
        }

        this.ritualAltarPos = altar;
        this.ritualStartY = m_20186_();
        this.ritualGroundY = m_20186_();
        this.ritualTargetY = m_20186_() + RITUAL_HEIGHT;
        this.firstRainReleased = true;
        applyRainVulnerability();

        LivingEntity lockedTarget = m_5448_();
        // With a live target the current yaw is kept; otherwise a random yaw is chosen, and
        // updateRitual holds it while no live target exists.
        this.ritualYaw = lockedTarget != null && lockedTarget.m_6084_() ? m_146908_() : this.f_19796_.m_188501_() * 360.0f;
        this.orbRainAccumulator = 0;
        this.recentOrbLandings.clear();
        this.orbRainSecondIndex = -1;
        this.orbRainAttemptedThisSecond = 0;
        this.orbRainAimedSpawnedThisSecond = false;
        this.orbRainAimPending = false;
        spawnRitualBurst();
        setRitualActive(true);
        beginAttack(ATTACK_STATE_RITUAL);

        origincore.LOGGER.info("[Liwenyue] 二阶段仪式开始: 祭坛={}, 起始高度={}, 目标高度={}",
                altar, this.ritualStartY, this.ritualTargetY);
    }

    /**
     * Faces a live target or holds ritualYaw. For height, t runs from 0 at tick 10 to 1 at tick 60
     * and is clamped, so ticks 0–10 stay at the start and ticks 60–400 stay 20 blocks up. At tick
     * 35, t = 0.5 and smoothStep gives 0.5, so the boss is 10 blocks up. Ticks 400–430 ease back
     * down, and fall distance is reset every tick.
     */
    private void updateRitual() {
        LivingEntity lockedTarget = m_5448_();
        if (lockedTarget != null && lockedTarget.m_6084_()) {
            faceTarget(lockedTarget);
        } else {
            applyYaw(this.ritualYaw);
        }

        if (this.attackTick == RITUAL_BLOCK_CHANGE_TICK) {
            sendBlockChangeEffect();
        }

        updateOrbRain();

        double y;
        if (this.attackTick <= RITUAL_ANIM_END_TICK) {
            double t = Mth.m_14008_((this.attackTick - RITUAL_RISE_START_TICK)
                    / (double) (RITUAL_TOP_TICK - RITUAL_RISE_START_TICK), 0.0, 1.0);
            y = this.ritualStartY + RITUAL_HEIGHT * smoothStep(t);
            if (this.attackTick == RITUAL_ANIM_END_TICK) {
                spawnRitualBurst();
                setRitualActive(false);
            }
        } else {
            double t = Mth.m_14008_((this.attackTick - RITUAL_ANIM_END_TICK) / (double) RITUAL_DESCEND_TICKS,
                    0.0, 1.0);
            y = this.ritualTargetY - (this.ritualTargetY - this.ritualGroundY) * smoothStep(t);
        }

        m_6034_(m_20185_(), y, m_20189_());
        m_20256_(Vec3.f_82478_);
        this.f_19789_ = 0.0f;

        if (this.attackTick >= RITUAL_END_TICK) {
            m_20242_(false);
            endAttack();
            this.attackCooldown = RITUAL_COOLDOWN;
            origincore.LOGGER.info("[Liwenyue] 二阶段仪式结束");
        } else {
            m_20242_(true);
        }
    }

    /**
     * Cubic ease 3t² − 2t³: 0 at 0, 0.5 at 0.5 and 1 at 1, with zero slope at both ends.
     */
    private static double smoothStep(double t) {
        return t * t * (3.0 - 2.0 * t);
    }

    /**
     * Scans a 17 by 17 chunk square (radius 8) around the boss. It skips chunks that m_7131_
     * returns null for, empty sections and sections whose palette check finds no altar, then
     * checks every block of the rest. The closest by 3D squared distance wins, and on ties the
     * first found stays. Returns null off the server or when no altar is found.
     */
    private BlockPos findAltarBlock() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return null;

        Block altarBlock = ModBlocks.ALTAR.get();
        BlockPos origin = m_20183_();
        int centerChunkX = origin.m_123341_() >> 4;
        int centerChunkZ = origin.m_123343_() >> 4;
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;

        for (int dx = -RITUAL_SEARCH_CHUNKS; dx <= RITUAL_SEARCH_CHUNKS; dx++) {
            for (int dz = -RITUAL_SEARCH_CHUNKS; dz <= RITUAL_SEARCH_CHUNKS; dz++) {
                LevelChunk chunk = serverLevel.m_7726_().m_7131_(centerChunkX + dx, centerChunkZ + dz);
                if (chunk == null) continue;

                LevelChunkSection[] sections = chunk.m_7103_();
                for (int index = 0; index < sections.length; index++) {
                    LevelChunkSection section = sections[index];
                    if (section == null || section.m_188008_()) continue;
                    if (!section.m_63002_(state -> state.m_60713_(altarBlock))) continue;

                    // Converts the section index to its section Y, then to block Y by multiplying
                    // by 16.
                    int bottomY = chunk.m_151568_(index) << 4;
                    for (int y = 0; y < 16; y++) {
                        for (int x = 0; x < 16; x++) {
                            for (int z = 0; z < 16; z++) {
                                if (!section.m_62982_(x, y, z).m_60713_(altarBlock)) continue;

                                int worldX = chunk.m_7697_().m_45604_() + x;
                                int worldZ = chunk.m_7697_().m_45605_() + z;
                                double ddx = worldX - origin.m_123341_();
                                double ddy = (bottomY + y) - origin.m_123342_();
                                double ddz = worldZ - origin.m_123343_();
                                double distSq = ddx * ddx + ddy * ddy + ddz * ddz;
                                if (distSq < bestDistSq) {
                                    bestDistSq = distSq;
                                    best = new BlockPos(worldX, bottomY + y, worldZ);
                                }
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    /**
     * Sends one packet to each player within 128 blocks of the altar centre, with the hold time of
     * 260 ticks worked out from the constants and 0 as the second argument.
     */
    private void sendBlockChangeEffect() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        BlockPos altar = this.ritualAltarPos != null ? this.ritualAltarPos : m_20183_().m_7495_();
        float spreadSeconds = RITUAL_BLOCK_CHANGE_RADIUS / BLOCK_CHANGE_SPREAD_SPEED;
        float reverseSeconds = RITUAL_BLOCK_CHANGE_RADIUS / BLOCK_CHANGE_SPREAD_SPEED + BLOCK_CHANGE_FRONT_SOFTNESS / BLOCK_CHANGE_SPREAD_SPEED;
        int holdTicks = Math.max(0, Math.round((RITUAL_BLOCK_CHANGE_TOTAL_SECONDS - spreadSeconds - reverseSeconds) * 20.0f));
        BlockChangePacket packet = new BlockChangePacket(
                holdTicks,
                0,
                RITUAL_BLOCK_CHANGE_RADIUS,
                altar.m_123341_() + 0.5,
                altar.m_123342_() + 0.5,
                altar.m_123343_() + 0.5);
        double centerX = altar.m_123341_() + 0.5;
        double centerY = altar.m_123342_() + 0.5;
        double centerZ = altar.m_123343_() + 0.5;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20275_(centerX, centerY, centerZ) > RITUAL_PARTICLE_RANGE * RITUAL_PARTICLE_RANGE) continue;
            ModNetworking.sendBlockChangeToPlayer(packet, player);
        }
        origincore.LOGGER.info("[Liwenyue] 仪式触发方块渲染更改: 祭坛={}, 保持={}tick(触发后 {} 秒收回完毕)",
                altar, holdTicks, RITUAL_BLOCK_CHANGE_TOTAL_SECONDS);
    }

    /**
     * Draws four rings of 24 points. Radii run from 1.125 (1.5 × 0.75) up to 1.5, and ring heights
     * sit at −0.825, −0.275, +0.275 and +0.825 around mid-body. Each ring is turned 0.35 rad
     * further than the last. A 140-particle burst then fills the centre.
     */
    private void spawnRitualBurst() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        double centerX = m_20185_();
        double centerY = m_20186_() + m_20206_() * 0.5;
        double centerZ = m_20189_();

        for (int ring = 0; ring < RITUAL_RING_LAYERS; ring++) {
            double radius = RITUAL_RING_RADIUS * (0.75 + ring * 0.25 / Math.max(1, RITUAL_RING_LAYERS - 1));
            double ringY = centerY + (ring - (RITUAL_RING_LAYERS - 1) / 2.0) * RITUAL_RING_SPACING;
            for (int i = 0; i < RITUAL_RING_POINTS; i++) {
                double angle = Math.PI * 2.0 * i / RITUAL_RING_POINTS + ring * 0.35;
                sendWhiteParticles(serverLevel,
                        centerX + Math.cos(angle) * radius, ringY, centerZ + Math.sin(angle) * radius,
                        1, 0.02, 0.02, 0.02, 0.02);
            }
        }

        sendWhiteParticles(serverLevel, centerX, centerY, centerZ, RITUAL_BURST_COUNT,
                RITUAL_BURST_SPREAD, RITUAL_BURST_SPREAD, RITUAL_BURST_SPREAD, RITUAL_BURST_SPEED);
    }

    /**
     * Sends to each player within 128 blocks separately. Counts above 8, which here means only the
     * central burst, add a second particle type at half speed.
     */
    private void sendWhiteParticles(ServerLevel level, double x, double y, double z, int count,
                                    double dx, double dy, double dz, double speed) {
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(x, y, z) > RITUAL_PARTICLE_RANGE * RITUAL_PARTICLE_RANGE) continue;
            level.m_8624_(player, ParticleTypes.f_123810_, true, x, y, z, count, dx, dy, dz, speed);
            if (count > 8) {
                level.m_8624_(player, ParticleTypes.f_123790_, true, x, y, z, count, dx, dy, dz, speed * 0.5);
            }
        }
    }

    /**
     * Runs only between attack ticks 40 and 399. On entering each new 20-tick second, a missed
     * aimed orb from the previous second sets the pending flag, and a new aimed slot is drawn. The
     * accumulator gains 8 × (0.7 to 1.3) / 20, which is 0.28 to 0.52 per tick, and each whole unit
     * spawns one orb, about 5.6 to 10.4 per second. If slot 7 is drawn but only 6 orbs spawn, the
     * aim carries over.
     */
    private void updateOrbRain() {
        if (this.attackTick < ORB_RAIN_START_TICK || this.attackTick >= ORB_RAIN_STOP_TICK) return;
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        // Each second one orb is aimed at a player; a missed aim carries over to the next second
        int secondIndex = (this.attackTick - ORB_RAIN_START_TICK) / 20;
        if (secondIndex != this.orbRainSecondIndex) {
            this.orbRainAimPending = this.orbRainSecondIndex >= 0 && !this.orbRainAimedSpawnedThisSecond;
            this.orbRainSecondIndex = secondIndex;
            this.orbRainAttemptedThisSecond = 0;
            this.orbRainAimedSpawnedThisSecond = false;
            // Truncates 8.0 to 8, so the aimed slot is drawn from 0 to 7.
            int perSecond = ORB_RAIN_PER_SECOND > 0 ? (int) ORB_RAIN_PER_SECOND : 1;
            this.orbRainAimedIndexThisSecond = this.f_19796_.m_188503_(Math.max(1, perSecond));
        }

        this.orbRainAccumulator += ORB_RAIN_PER_SECOND * (0.7 + this.f_19796_.m_188500_() * 0.6) / 20.0;
        while (this.orbRainAccumulator >= 1.0) {
            this.orbRainAccumulator -= 1.0;
            spawnFallingOrb(serverLevel);
        }
    }

    /**
     * An attempt is aimed when a carry-over is pending or when its index in the second equals the
     * drawn slot. Aimed orbs land on the block above a random player's feet. If no player
     * qualifies, the orb falls back to a random spot and the aim stays unspent. A random spot
     * whose chunk m_7131_ returns null for is skipped, though the attempt still counts.
     */
    private void spawnFallingOrb(ServerLevel serverLevel) {
        BlockPos altar = this.ritualAltarPos != null ? this.ritualAltarPos : m_20183_().m_7495_();

        boolean aimed = this.orbRainAimPending || this.orbRainAttemptedThisSecond == this.orbRainAimedIndexThisSecond;
        this.orbRainAttemptedThisSecond++;

        BlockPos aimedTarget = aimed ? pickPlayerFeetLanding(serverLevel) : null;
        double landingX;
        double landingZ;
        double landingY;
        if (aimedTarget != null) {
            landingX = aimedTarget.m_123341_() + 0.5;
            landingZ = aimedTarget.m_123343_() + 0.5;
            landingY = aimedTarget.m_123342_() + 1.0;
        } else {
            aimed = false;
            double[] landing = pickOrbLanding(altar);
            if (landing == null) return;
            landingX = landing[0];
            landingZ = landing[1];
            if (serverLevel.m_7726_().m_7131_(Mth.m_14107_(landingX) >> 4, Mth.m_14107_(landingZ) >> 4) == null) return;
            landingY = findSurfaceY(serverLevel, Mth.m_14107_(landingX), Mth.m_14107_(landingZ),
                    altar.m_123342_() + 40 + 8);
        }

        // Spawn offset so the fall path has a fixed length and comes in at an angle
        double path = 45.0;
        // With a 45-block path and 40 blocks of height, drift = √(2025 − 1600) = √425 ≈ 20.6, so
        // orbs come in from about 20.6 blocks toward negative Z. An aimed orb whose slanted path
        // meets a solid block drops straight down instead.
        double drift = Math.sqrt(Math.max(0.0, path * path - ORB_RAIN_SPAWN_HEIGHT * ORB_RAIN_SPAWN_HEIGHT));
        double spawnX = landingX;
        double spawnY = landingY + ORB_RAIN_SPAWN_HEIGHT;
        double spawnZ = landingZ - drift;
        if (aimed && isOrbPathBlocked(serverLevel, spawnX, spawnY, spawnZ, landingX, landingY, landingZ)) {
            spawnZ = landingZ;
        }

        InsightOrb orb = new InsightOrb(ModEnitiyRegister.INSIGHT_ORB.get(), m_9236_(), this);
        orb.m_6034_(spawnX, spawnY, spawnZ);
        orb.launchTo(new Vec3(landingX, landingY, landingZ));
        serverLevel.m_7967_(orb);

        // Only the last 24 landings are kept, oldest removed first, for the spacing check.
        this.recentOrbLandings.add(new Vec3(landingX, landingY, landingZ));
        while (this.recentOrbLandings.size() > ORB_RAIN_RECENT_KEEP) {
            this.recentOrbLandings.remove(0);
        }
        if (aimed) {
            this.orbRainAimedSpawnedThisSecond = true;
            this.orbRainAimPending = false;
        }
    }

    /**
     * Samples one point per block of path length and skips two samples at each end, so the spawn
     * point and landing block don't count. Paths shorter than 6 blocks are never reported blocked.
     * For the 45-block slant, samples 2 to 43 are tested.
     */
    private boolean isOrbPathBlocked(ServerLevel level, double fromX, double fromY, double fromZ,
                                     double toX, double toY, double toZ) {
        double dx = toX - fromX;
        double dy = toY - fromY;
        double dz = toZ - fromZ;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz));
        if (steps < 6) return false;

        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        for (int i = 2; i <= steps - 2; i++) {
            double t = i / (double) steps;
            mut.m_122178_(Mth.m_14107_(fromX + dx * t),
                    Mth.m_14107_(fromY + dy * t),
                    Mth.m_14107_(fromZ + dz * t));
            if (level.m_8055_(mut).m_280296_()) return true;
        }
        return false;
    }

    /**
     * Picks uniformly among live, non-spectator players within 128 blocks of the altar
     * horizontally. Returns the block below the chosen player's feet, or null when none qualify.
     */
    private BlockPos pickPlayerFeetLanding(ServerLevel serverLevel) {
        BlockPos altar = this.ritualAltarPos != null ? this.ritualAltarPos : m_20183_().m_7495_();
        double centerX = altar.m_123341_() + 0.5;
        double centerZ = altar.m_123343_() + 0.5;
        double rangeSq = 128.0 * 128.0;

        List<ServerPlayer> candidates = new ArrayList<>();
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_5833_() || !player.m_6084_()) continue;
            double dx = player.m_20185_() - centerX;
            double dz = player.m_20189_() - centerZ;
            if (dx * dx + dz * dz > rangeSq) continue;
            candidates.add(player);
        }
        if (candidates.isEmpty()) return null;

        ServerPlayer chosen = candidates.get(this.f_19796_.m_188503_(candidates.size()));
        return chosen.m_20183_().m_7495_();
    }

    /**
     * Radius uses the square root of a uniform value, so points spread evenly over the 62-block
     * disc instead of bunching at the centre. It keeps the candidate farthest from recent landings
     * and stops at the first one at least 8 blocks from all of them. With no recent landings every
     * distance is MAX_VALUE, so the first try is taken.
     */
    private double[] pickOrbLanding(BlockPos altar) {
        double centerX = altar.m_123341_() + 0.5;
        double centerZ = altar.m_123343_() + 0.5;
        double requiredSq = ORB_RAIN_MIN_SEPARATION * ORB_RAIN_MIN_SEPARATION;
        double[] best = null;
        double bestDistSq = -1.0;

        for (int attempt = 0; attempt < ORB_RAIN_PLACEMENT_ATTEMPTS; attempt++) {
            double radius = ORB_RAIN_RADIUS * Math.sqrt(this.f_19796_.m_188500_());
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;

            double distSq = minDistSqToRecentOrbLandings(x, z);
            if (distSq > bestDistSq) {
                bestDistSq = distSq;
                best = new double[]{x, z};
            }
            if (distSq >= requiredSq) break;
        }
        return best;
    }

    /**
     * Returns MAX_VALUE when no landings are recorded.
     */
    private double minDistSqToRecentOrbLandings(double x, double z) {
        double minSq = Double.MAX_VALUE;
        for (Vec3 recent : this.recentOrbLandings) {
            double dx = recent.f_82479_ - x;
            double dz = recent.f_82481_ - z;
            double distSq = dx * dx + dz * dz;
            if (distSq < minSq) minSq = distSq;
        }
        return minSq;
    }

    /**
     * Returns the Y just above the highest block that passes m_280296_, scanning from startY down
     * to the world's minimum; if none passes it returns startY itself.
     */
    private double findSurfaceY(ServerLevel level, int x, int z, int startY) {
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        int minY = level.m_141937_();
        for (int y = startY; y >= minY; y--) {
            mut.m_122178_(x, y, z);
            if (level.m_8055_(mut).m_280296_()) return y + 1.0;
        }
        return startY;
    }

    /**
     * Offsets are uniform within ±2.5 blocks; the arrow is then given the player and a 2-tick
     * launch delay.
     */
    private void summonRainArrow(Player player) {
        double x = player.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * RAIN_SPAWN_HALF_SIZE * 2.0;
        double z = player.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * RAIN_SPAWN_HALF_SIZE * 2.0;
        double y = player.m_20186_() + RAIN_SPAWN_Y_OFFSET;

        PureWhiteArrow arrow = new PureWhiteArrow(ModEnitiyRegister.PURE_WHITE_ARROW.get(), m_9236_(), this);
        arrow.configureRain(RAIN_INNER_HP_PCT, RAIN_INNER_FLAT, RAIN_OUTER_HP_PCT, RAIN_OUTER_FLAT, RAIN_RANGE_SCALE);
        arrow.m_6034_(x, y, z);
        arrow.summonRainArrow(player, RAIN_LAUNCH_DELAY);
        m_9236_().m_7967_(arrow);
    }

    /**
     * Converts the horizontal offset to yaw: atan2 gives the angle from +X, and subtracting 90
     * matches the game's yaw, where 0 faces +Z. A target directly in +Z gives atan2(1, 0) = 90°,
     * so yaw 0.
     */
    private void faceTarget(LivingEntity target) {
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        applyYaw((float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f);
        m_21563_().m_24960_(target, 360.0f, 360.0f);
    }

    /**
     * Writes the same yaw to the current and previous values of entity, body and head rotation, so
     * the turn is immediate with no interpolated swing.
     */
    private void applyYaw(float yRot) {
        m_146922_(yRot);
        this.f_19859_ = yRot;
        m_5618_(yRot);
        this.f_20884_ = yRot;
        m_5616_(yRot);
        this.f_20886_ = yRot;
    }

    /**
     * Uses the target's own block level and skips it if that level is too close to the world's
     * bottom or top. Tries 24 spots 3–6 blocks away, then 24 at 2–8, and finally the target's own
     * block; if all fail the boss stays put.
     */
    private void teleportNearTarget(LivingEntity target) {
        BlockPos ground = target.m_20183_().m_7495_();
        int y = ground.m_123342_() + 1;
        if (y < m_9236_().m_141937_() + 1 || y > m_9236_().m_151558_() - 2) return;

        if (tryTeleportRing(target, y, 3.0, 3.0)) return;
        if (tryTeleportRing(target, y, 2.0, 6.0)) return;

        BlockPos feet = target.m_20183_();
        if (isSafeTeleportSpot(feet)) {
            doTeleport(feet.m_123341_(), y, feet.m_123343_());
        }
    }

    /**
     * dist = minDist + random × spread, so (3, 3) gives 3 to 6 blocks and (2, 6) gives 2 to 8.
     */
    private boolean tryTeleportRing(LivingEntity target, int y, double minDist, double spread) {
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double dist = minDist + this.f_19796_.m_188500_() * spread;
            int x = target.m_146903_() + (int) Math.round(Math.cos(angle) * dist);
            int z = target.m_146907_() + (int) Math.round(Math.sin(angle) * dist);
            if (isSafeTeleportSpot(new BlockPos(x, y, z))) {
                doTeleport(x, y, z);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a solid block below and empty blocks at feet and head height for the two-block-tall
     * space.
     */
    private boolean isSafeTeleportSpot(BlockPos pos) {
        return m_9236_().m_8055_(pos.m_7495_()).m_280296_()
                && m_9236_().m_46859_(pos)
                && m_9236_().m_46859_(pos.m_7494_());
    }

    /**
     * Centres on the block and shows 30 particles around body height through the level.
     */
    private void doTeleport(int x, int y, int z) {
        m_6021_(x + 0.5, y, z + 0.5);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123760_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.1);
        }
    }

    /**
     * Never despawns for distance; removal relies on the idle timer and the range guard.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Handles death by stage. In PLAYING, deaths are refused and health is kept at 1 or more.
     * Before the first ritual, health is restored to at least half of maximum. After it, a death
     * starts the scripted sequence instead.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        if (this.deathStage == DEATH_STAGE_PLAYING) {
            m_21153_(Math.max(1.0f, m_21223_()));
            return;
        }

        if (this.deathStage == DEATH_STAGE_NONE) {
            if (!this.firstRainReleased) {
                float floor = Math.max(1.0f, m_21233_() * PRE_RAIN_MIN_HEALTH_PCT);
                m_21153_(Math.max(m_21223_(), floor));
                origincore.LOGGER.info("[Liwenyue] 二阶段 1:20 前拦截死亡, 生命值恢复到 {} / {}",
                        m_21223_(), m_21233_());
                return;
            }

            m_21153_(Math.max(1.0f, m_21223_()));
            origincore.LOGGER.info("[Liwenyue] 二阶段拦截致死伤害, 进入死亡演出(生命值已恢复到 {})", m_21223_());
            beginDeathSequence(damageSource);
            return;
        }

        // Reached only in FINISHED: the music stops, phase three is scheduled, and the normal
        // death runs.
        BossMusicSync.stop(this);
        if (!m_9236_().f_46443_) {
            startPhaseTransition();
        }
        super.m_6667_(damageSource);
    }

    /**
     * Spawns phase three at the given position, hands over the old target if it is still alive,
     * and starts its 60-tick intro hold.
     */
    private void spawnPhaseThree(ServerLevel serverLevel, double x, double y, double z, LivingEntity target) {
        LiwenyueThree phaseThree = new LiwenyueThree(ModEnitiyRegister.LIWENYUE_THREE.get(), serverLevel);
        phaseThree.m_6034_(x, y, z);
        if (target != null && target.m_6084_()) {
            phaseThree.m_6710_(target);
        }
        phaseThree.beginIntroHold(PHASE_THREE_INTRO_HOLD);
        serverLevel.m_7967_(phaseThree);
        origincore.LOGGER.info("[Liwenyue] 二阶段死亡，进入三阶段！");
    }

    /**
     * Captures position and target now, because the task runs 90 ticks later. Players alive in the
     * same level within 128 blocks get the phase-hole packet. Phase three then spawns only if that
     * position is loaded.
     */
    private void startPhaseTransition() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        LivingEntity target = m_5448_();

        double trackingRangeSq = 128.0 * 128.0;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_6084_() && player.m_9236_() == serverLevel && player.m_20280_(this) <= trackingRangeSq) {
                ModNetworking.sendLiwenyuePhaseHole(player);
            }
        }

        LiwenyueTransformScheduler.schedule(serverLevel.m_7654_(), PHASE_THREE_SPAWN_DELAY, () -> {
            if (!serverLevel.m_46749_(BlockPos.m_274561_(x, y, z))) return;
            spawnPhaseThree(serverLevel, x, y, z, target);
        });
    }

    /**
     * Registers with both guards, on the server only.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!m_9236_().f_46443_) {
            BossSummonGuard.onBossJoinServer(this);
            BossRangeGuard.onBossJoinServer(this);
        }
    }

    /**
     * Unregisters on both sides. Logs a warning when removed after the first ritual without a
     * scripted death, as the idle timer can do.
     */
    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        BossSummonGuard.onEntityLeaveWorld(this);
        BossRangeGuard.onBossLeaveServer(this);
        if (this.firstRainReleased && this.deathStage == DEATH_STAGE_NONE) {
            origincore.LOGGER.warn("[Liwenyue] 二阶段未经死亡演出即被移出世界(生命 {} / {})",
                    m_21223_(), m_21233_());
        }
    }

    /**
     * Called by the range guard; takes the same path as the idle despawn.
     */
    @Override
    public void despawnByRangeGuard() {
        onNoPlayerDespawn();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::animPredicate));
    }

    /**
     * Chooses the animation from synced data only. Attack 4 plays its cast through tick 40 and
     * then the idle loop. The ritual shows its animation while the flag is on and idle after tick
     * 400. Attacks 5 and 6 play their own, and outside attacks movement picks the travel loop.
     */
    private PlayState animPredicate(AnimationState<LiwenyueTwo> state) {
        int attackState = getAttackState();
        if (attackState == ATTACK_STATE_4) {
            if (getAttackTickClient() <= ATTACK_4_CAST_TICKS) {
                return state.setAndContinue(ATTACK_4_ANIM);
            }
            return state.setAndContinue(NORMAL_ANIM);
        }
        if (attackState == ATTACK_STATE_5) {
            return state.setAndContinue(ATTACK_5_ANIM);
        }
        if (attackState == ATTACK_STATE_RITUAL) {
            return state.setAndContinue(isRitualActive() ? RITUAL_ANIM : NORMAL_ANIM);
        }
        if (attackState == ATTACK_STATE_6) {
            return state.setAndContinue(ATTACK_6_ANIM);
        }
        if (state.isMoving()) {
            return state.setAndContinue(SAIL_ANIM);
        }
        return state.setAndContinue(NORMAL_ANIM);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
