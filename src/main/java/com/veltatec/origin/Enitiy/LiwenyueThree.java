/*
 * Runs a boss mob whose fight is driven from its update method m_8107_. A music counter fires
 * scheduled events: two black-hole "conversion" sequences and chat lines. An approach goal
 * teleports the boss beside its target and starts attacks drawn from a shuffled round, and each
 * attack state has a tick routine that spawns helper entities at fixed ticks. Health comes in
 * layers: each time the nominal 150,000 pool empties, m_6667_ breaks a shield layer, heals nearby
 * players and refills. After the second conversion's landing a 2,000,000 true pool takes over, and
 * emptying it starts a timed farewell that drops rewards and removes the boss.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.item.ModItems;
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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shield, attack and music state is kept in synced entity data plus plain fields, and the parts
 * needed to resume a fight are written to and read back from NBT. despawnByRangeGuard is the
 * RangeGuardedBoss hook, and the boss registers itself with BossSummonGuard and BossRangeGuard
 * when it joins the server.
 */
public class LiwenyueThree extends Monster implements GeoEntity, RangeGuardedBoss {

    /**
     * Block distances used by the approach goal: during cooldown it teleports beyond
     * TELEPORT_RANGE, walks beyond ATTACK_RANGE and otherwise stands and faces. Every teleport
     * aims for a spot about ATTACK_PREP_DISTANCE from the target. TELEPORT_COOLDOWN is counted
     * down once per update and gates only the cooldown-gap teleport, not the one made when an
     * attack starts.
     */
    private static final double ATTACK_RANGE = 3.5;
    private static final double TELEPORT_RANGE = 14.0;
    private static final double ATTACK_PREP_DISTANCE = 6.0;
    private static final int TELEPORT_COOLDOWN = 40;

    // ---------------- 护盾层 ----------------
    /** 护盾层数。每层 = 一段护盾血条; 归零(第二次黑洞落地)后暴露真实血量 */
    public static final int SHIELD_LAYER_COUNT = 99999;
    /** 每层护盾血量 = 生命值上限 (15 万) */
    public static final float SHIELD_LAYER_HP = 150000.0F;
    /** 裸血暴露后的真实最大血量 —— 200 万 */
    public static final float TRUE_HEALTH = 2_000_000.0F;
    /** 每清空一层护盾回复附近玩家最大血量的百分比 */
    private static final float SHIELD_BREAK_HEAL_PCT = 0.075F;
    /** 离别独白开始到消失的 tick 数 */
    private static final int FAREWELL_VANISH_TICK = 260;
    /** 离别语音的 5 个时间戳(ticks) + 对应台词 */
    private static final int[] FAREWELL_LINE_TICKS = {40, 100, 160, 200, 240};
    /**
     * Must stay index-aligned with FAREWELL_LINE_TICKS and be no longer than it, with the ticks
     * ascending. tickFarewell indexes both arrays with farewellLine but bounds its loop only by
     * this array's length.
     */
    private static final String[] FAREWELL_LINES = {
            "诚心的恭喜，你成功的完成了测试",
            "很抱歉我和戴安莉丝给你套上了这么沉重的枷锁",
            "虽然不想这么说，但你的力量还是太过弱小",
            "闲话就到此为止吧，你可以通过这个物品再联系我，挑战我拿到奖励什么的.....",
            "再次祝你好运，再见"
    };
    /** 黑洞结束后等待落地的最长 tick 数(超时兜底) */
    private static final int LANDING_REVEAL_TIMEOUT = 160;
    /** 护盾 / 血条颜色池: 每次起盾时随机抽一个 */
    private static final int[] SHIELD_COLORS = {
            0xE53935, 0xFB8C00, 0xFDD835, 0x7CB342, 0x43A047, 0x00897B, 0x00ACC1,
            0x1E88E5, 0x3949AB, 0x8E24AA, 0xD81B60, 0xF5F5F5, 0x8D6E63
    };

    // 附近持续无玩家达到该 tick 数后自我消失
    private static final int NO_PLAYER_DESPAWN_DELAY = 100;

    /**
     * Goes up by 20 at each range check that finds no player and resets to 0 when one is found, so
     * five empty checks in a row reach NO_PLAYER_DESPAWN_DELAY.
     */
    private int despawnIdleTicks = 0;
    private int teleportCooldown = 0;

    // 登场演出期间的静止计数(>0 时原地挂起)
    private int introHoldTicks = 0;

    /**
     * State values are not attack numbers: the conversion sequence takes value 5, so
     * ATTACK_STATE_5 through ATTACK_STATE_8 hold 6 through 9. The value lives in synced data, is
     * saved under AttackState, and is dispatched on in m_8107_ and in animPredicate; 0 means idle.
     */
    public static final int ATTACK_STATE_NONE = 0;
    public static final int ATTACK_STATE_1 = 1;
    public static final int ATTACK_STATE_2 = 2;
    public static final int ATTACK_STATE_3 = 3;
    public static final int ATTACK_STATE_4 = 4;
    public static final int ATTACK_STATE_CONVERSION = 5;
    public static final int ATTACK_STATE_5 = 6;
    public static final int ATTACK_STATE_6 = 7;
    public static final int ATTACK_STATE_7 = 8;
    public static final int ATTACK_STATE_8 = 9;

    /**
     * All attack timings are ticks of attackTick, which beginAttack sets to 0 and each tick
     * routine raises to 1 on its first call. DURATION ends the attack, COOLDOWN is written to
     * attackCooldown right after endAttack, and the other values are the first tick at which a
     * one-shot spawn fires.
     */
    private static final int ATTACK_1_DURATION = 35;
    private static final int ATTACK_1_SPAWN_TICK = 10;
    private static final int ATTACK_1_COOLDOWN = 40;

    /**
     * Worked timeline for attack 2. Damage taken is halved through tick 20, and the boss keeps
     * facing the target until tick 38. It teleports beside the target at tick 35 and slams at tick
     * 39 for 300, followed by a sideways knockback whose wall impact deals 100 more. The attack
     * ends at tick 60.
     */
    private static final int ATTACK_2_DURATION = 60;
    private static final int ATTACK_2_RESIST_TICKS = 20;
    private static final int ATTACK_2_TELEPORT_TICK = 35;
    private static final int ATTACK_2_HIT_TICK = 39;
    private static final int ATTACK_2_COOLDOWN = 40;
    private static final float ATTACK_2_DAMAGE = 300.0F;
    private static final float ATTACK_2_WALL_DAMAGE = 100.0F;

    /**
     * Light orbs are summoned over the target at exactly ticks 20, 28 and 35, and damage taken is
     * halved through tick 20.
     */
    private static final int ATTACK_3_DURATION = 48;
    private static final int ATTACK_3_RESIST_TICKS = 20;
    private static final int ATTACK_3_COOLDOWN = 40;
    private static final int[] ATTACK_3_ORB_TICKS = {20, 28, 35};
    private static final double ATTACK_3_ORB_HEIGHT = 5.0;

    /**
     * Three beams with lifetime 50 appear at tick 20, while yaw and pitch turn toward the target
     * by at most 4.5 degrees per tick.
     */
    private static final int ATTACK_4_DURATION = 80;
    private static final int ATTACK_4_STAR_TICK = 20;
    private static final int ATTACK_4_COOLDOWN = 40;
    private static final float ATTACK_4_TURN_DEG = 4.5F;

    /**
     * The left saber appears at tick 15 and the right at tick 45, in an 85-tick attack.
     */
    private static final int ATTACK_5_DURATION = 85;
    private static final int ATTACK_5_LEFT_TICK = 15;
    private static final int ATTACK_5_RIGHT_TICK = 45;
    private static final int ATTACK_5_COOLDOWN = 40;

    private static final int ATTACK_6_DURATION = 75;
    private static final int ATTACK_6_SPAWN_TICK = 31;
    private static final int ATTACK_6_COOLDOWN = 40;

    /**
     * Four beams with lifetime 130 appear at tick 20 and the turn rate doubles to 9 degrees per
     * tick. endAttack at tick 160 removes any beam still alive.
     */
    private static final int ATTACK_7_DURATION = 160;
    private static final int ATTACK_7_STAR_TICK = 20;
    private static final int ATTACK_7_COOLDOWN = 40;
    private static final float ATTACK_7_TURN_DEG = 9.0F;
    private static final int ATTACK_7_BEAM_LIFE = 130;

    /**
     * Five orbs spawn together at tick 10, and their hover times are staggered by 4 ticks each (4,
     * 8, 12, 16, 20).
     */
    private static final int ATTACK_8_DURATION = 50;
    private static final int ATTACK_8_SPAWN_TICK = 10;
    private static final int ATTACK_8_COOLDOWN = 40;
    private static final int ATTACK_8_COUNT = 5;
    private static final int ATTACK_8_STAGGER = 4;

    /**
     * Music seconds are turned into ticks at 20 per second, so the two conversions fire at
     * musicTick 1400 and 3100.
     */
    private static final float CONVERSION_MUSIC_SECOND = 70.0F;
    private static final float CONVERSION_MUSIC_SECOND_2 = 155.0F;
    /** conversion_1 动画约 13.25s=265t, 动画完整演出后再散场 */
    private static final int CONVERSION_DURATION = 265;
    /**
     * Conversion timeline in attackTick. The hole exists from tick 130 until tick 240. The boss
     * rises 12 blocks while the hole grows over ticks 130 to 190. The hole shrinks over its last
     * 40 ticks (ages 70 to 110), the black fade is sent at tick 190 (265 minus 75), and the
     * sequence ends at 265.
     */
    private static final int CONVERSION_HOLE_START_TICK = 130;
    private static final int CONVERSION_HOLE_END_TICK = 240;   // 坍缩收束完
    private static final int CONVERSION_RISE_TICKS = 60;
    private static final int CONVERSION_SHRINK_TICKS = 40;    // ~2s 坍缩收缩
    private static final double CONVERSION_HEIGHT = 12.0;
    /**
     * The altar search covers a 17 by 17 chunk square centred on the boss's chunk. Players within
     * 80 blocks of the hole are pulled between 0.03 and 0.42 blocks per tick and lose 0.5% of max
     * health per tick while it grows.
     */
    private static final int CONVERSION_SEARCH_CHUNKS = 8;
    private static final double CONVERSION_PULL_RANGE = 80.0;
    private static final float CONVERSION_HOLE_START = 1.2F;
    private static final float CONVERSION_HOLE_END = 80.0F;
    private static final float CONVERSION_DOT_PCT = 0.005F;
    private static final double CONVERSION_PULL_MIN = 0.03;
    private static final double CONVERSION_PULL_MAX = 0.42;

    /**
     * attackTick is mirrored into ATTACK_TICK on every attack tick. attackCooldown blocks a new
     * attack while above 0 and drops by one per update.
     */
    private int attackTick = 0;
    private int attackCooldown = 0;
    private boolean orbsSpawned = false;
    private int lastAttackState = 0;
    /**
     * pendingAttack holds an attack picked but not yet started, with 0 meaning none. attackRound
     * holds the rest of the current shuffled round and is consumed from the front.
     */
    private int pendingAttack = 0;
    private final List<Integer> attackRound = new ArrayList<>();
    private boolean attack2Teleported = false;
    private boolean attack2Hit = false;

    /**
     * Knockback state shared by the slam and by light-saber hits, with one victim at a time; a new
     * knock overwrites the old. The victim moves along knockDir in steps of up to 1.2 blocks until
     * knockRemaining is spent, knockTicksLeft runs out, the victim dies or a wall is hit.
     */
    private Player knockVictim = null;
    private Vec3 knockDir = Vec3.f_82478_;
    private double knockRemaining = 0.0;
    private int knockTicksLeft = 0;

    /**
     * One-shot spawn flags, cleared by both beginAttack and endAttack. attack4Beams tracks star
     * lasers from attacks 4 and 7 so they can be removed when an attack starts or ends.
     */
    private boolean attack4StarsSpawned = false;
    private boolean attack5LeftSpawned = false;
    private boolean attack5RightSpawned = false;
    private boolean attack6HalosSpawned = false;
    private boolean attack7StarsSpawned = false;
    private boolean attack8OrbsSpawned = false;
    private final List<StarLaserEntity> attack4Beams = new ArrayList<>();

    /**
     * The start coordinates fix the column the boss rises in, so each conversion tick rewrites its
     * position from them rather than accumulating movement.
     */
    private BlackHoleEntity conversionHole = null;
    private double conversionStartX = 0.0;
    private double conversionStartY = 0.0;
    private double conversionStartZ = 0.0;
    private boolean conversionFadeSent = false;
    /** 黑洞结束后落地前的摔落免疫, 落地后解除 */
    private boolean conversionFallImmune = false;
    /**
     * Once true, fillAttackRound draws from the post-conversion pool; it is saved so a reload
     * keeps the later attack set.
     */
    private boolean firstConversionDone = false;
    /** 本场黑洞次数: 第二次及之后落地时暴露真实血量 */
    private int conversionCount = 0;
    /** 下次落地时是否暴露真实血量 */
    private boolean revealHpOnNextLanding = false;
    /** 黑洞升空后是否真正离开地面, 防止"上升瞬间 onGround 未更新"被误判落地 */
    private boolean sawAirAfterConversion = false;
    /** 黑洞结束后等待落地的计时, 超时兜底防免疫卡住 */
    private int landingWaitTicks = 0;
    /** 护盾是否已初始化进血条(首次入世时置真一次) */
    private boolean shieldInitialized = false;
    /** 真实血量耗尽后进入离别无敌独白 */
    private boolean farewellActive = false;
    /**
     * Counts updates since the farewell began and is compared with FAREWELL_LINE_TICKS and
     * FAREWELL_VANISH_TICK.
     */
    private int farewellTicks = 0;
    /** 已播出的离别语音条数 */
    private int farewellLine = 0;
    /** 静默撤离: 不发送台词, 真血耗尽时直接消失 */
    private boolean silentRecall = false;

    /**
     * Idle and movement animations loop, while every attack and the conversion play once and hold
     * their last frame until the state changes.
     */
    private static final RawAnimation NORMAL_ANIM = RawAnimation.begin().thenLoop("normal_state");
    private static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("newsail");
    private static final RawAnimation ATTACK_1_ANIM = RawAnimation.begin().thenPlayAndHold("attck_1");
    private static final RawAnimation ATTACK_2_ANIM = RawAnimation.begin().thenPlayAndHold("attck_2");
    private static final RawAnimation ATTACK_3_ANIM = RawAnimation.begin().thenPlayAndHold("attck_3");
    private static final RawAnimation ATTACK_4_ANIM = RawAnimation.begin().thenPlayAndHold("attck_4");
    private static final RawAnimation ATTACK_5_ANIM = RawAnimation.begin().thenPlayAndHold("attck_5");
    private static final RawAnimation ATTACK_6_ANIM = RawAnimation.begin().thenPlayAndHold("attck_6");
    private static final RawAnimation ATTACK_7_ANIM = RawAnimation.begin().thenPlayAndHold("attck_7");
    private static final RawAnimation ATTACK_8_ANIM = RawAnimation.begin().thenPlayAndHold("attck_8");
    private static final RawAnimation CONVERSION_ANIM = RawAnimation.begin().thenPlayAndHold("conversion_1");

    /**
     * Starts at a value no key can take, so the first predicate call always forces an animation
     * reset.
     */
    private int lastAnimKey = Integer.MIN_VALUE;

    /**
     * Attack and music progress are held in synced entity data so readers on either side see the
     * values the server writes.
     */
    private static final EntityDataAccessor<Integer> MUSIC_TICK =
            SynchedEntityData.m_135353_(LiwenyueThree.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_STATE =
            SynchedEntityData.m_135353_(LiwenyueThree.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_TICK =
            SynchedEntityData.m_135353_(LiwenyueThree.class, EntityDataSerializers.f_135028_);
    /** 当前护盾层数(血条等效): 每层 = SHIELD_LAYER_HP; 归零后暴露真实血量 */
    private static final EntityDataAccessor<Integer> SHIELD_LAYERS =
            SynchedEntityData.m_135353_(LiwenyueThree.class, EntityDataSerializers.f_135028_);
    /** 当前护盾血条颜色, RGB(客户端按此着色) */
    private static final EntityDataAccessor<Integer> SHIELD_COLOR =
            SynchedEntityData.m_135353_(LiwenyueThree.class, EntityDataSerializers.f_135028_);
    /** 真实血量是否已被暴露(第二次黑洞落地后为 true, 客户端据此切换为单进度条) */
    private static final EntityDataAccessor<Boolean> TRUE_HP_EXPOSED =
            SynchedEntityData.m_135353_(LiwenyueThree.class, EntityDataSerializers.f_135035_);
    /**
     * The authoritative counter, advanced only on the server. MUSIC_TICK is updated from it after
     * each increment and after loading.
     */
    private int musicTick = 0;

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
     * nextBgmEventIndex points at the first event not yet run; it is saved so a reload neither
     * repeats nor skips events.
     */
    private final List<BgmTimelineEvent> bgmEvents = new ArrayList<>();
    private int nextBgmEventIndex = 0;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Sets the inherited f_21364_ to 1000, then builds and sorts the timeline. Sorting is required
     * because processBgmTimeline stops at the first event not yet due. Registration order puts the
     * 155-second conversion before the 117-second line, so unsorted it would hold back every line
     * from 117 to 153 seconds until 155.
     */
    public LiwenyueThree(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 1000;
        registerBgmEvents();
        this.bgmEvents.sort((a, b) -> Integer.compare(a.tick, b.tick));
    }

    /**
     * Builds on the base monster attributes with six overrides. The first sets the nominal maximum
     * health to one shield layer; the true 2,000,000 is applied later through applyMaxHealth.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                // 名义最大血量 = 每层护盾血量(15 万); 真实血量 200 万在暴露后才生效
                .m_22268_(Attributes.f_22276_, SHIELD_LAYER_HP)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22284_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 999.0);
    }

    /**
     * Registers the defaults for all six synced values after the parent's: full layer count, the
     * first palette colour, true health hidden and attacks idle.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MUSIC_TICK, 0);
        this.f_19804_.m_135372_(ATTACK_STATE, ATTACK_STATE_NONE);
        this.f_19804_.m_135372_(ATTACK_TICK, 0);
        this.f_19804_.m_135372_(SHIELD_LAYERS, SHIELD_LAYER_COUNT);
        this.f_19804_.m_135372_(SHIELD_COLOR, SHIELD_COLORS[0]);
        this.f_19804_.m_135372_(TRUE_HP_EXPOSED, false);
    }

    /**
     * AttackState is saved only so loading can tell whether a conversion was in progress. Any
     * other attack under way is not restored and the boss reloads idle.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("ShieldInit", this.shieldInitialized);
        tag.m_128405_("ShieldLayers", getShieldLayers());
        tag.m_128405_("ShieldColor", getShieldColor());
        tag.m_128379_("TrueHpExposed", isTrueHpExposed());
        tag.m_128405_("ConversionCount", this.conversionCount);
        tag.m_128379_("RevealHpOnLand", this.revealHpOnNextLanding);
        tag.m_128379_("SawAirAfterConv", this.sawAirAfterConversion);
        tag.m_128405_("LandingWait", this.landingWaitTicks);
        tag.m_128379_("ConvFallImmune", this.conversionFallImmune);
        tag.m_128379_("Farewell", this.farewellActive);
        tag.m_128405_("FarewellTicks", this.farewellTicks);
        tag.m_128405_("FarewellLine", this.farewellLine);
        tag.m_128379_("SilentRecall", this.silentRecall);
        tag.m_128405_("MusicTick", this.musicTick);
        tag.m_128405_("BgmIndex", this.nextBgmEventIndex);
        tag.m_128379_("FirstConversionDone", this.firstConversionDone);
        tag.m_128405_("AttackState", getAttackState());
        tag.m_128405_("IntroHold", this.introHoldTicks);
    }

    /**
     * Restores shield state, then the music timeline and intro hold, then settles an interrupted
     * conversion, then the farewell, and finally the silent-recall flag.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // 护盾血条状态按存档恢复 —— 否则 reload 后会被当作全新实体重新起盾
        if (tag.m_128441_("ShieldInit")) {
            // This block runs only when ShieldInit is present. Without it, shieldInitialized stays
            // false and onAddedToWorld builds shields from scratch.
            this.shieldInitialized = tag.m_128471_("ShieldInit");
            this.f_19804_.m_135381_(SHIELD_LAYERS, tag.m_128451_("ShieldLayers"));
            this.f_19804_.m_135381_(SHIELD_COLOR, tag.m_128451_("ShieldColor"));
            this.f_19804_.m_135381_(TRUE_HP_EXPOSED, tag.m_128471_("TrueHpExposed"));
            this.conversionCount = tag.m_128451_("ConversionCount");
            this.revealHpOnNextLanding = tag.m_128471_("RevealHpOnLand");
            this.sawAirAfterConversion = tag.m_128471_("SawAirAfterConv");
            this.landingWaitTicks = tag.m_128451_("LandingWait");
            this.conversionFallImmune = tag.m_128471_("ConvFallImmune");
        }
        // 音乐时间轴与登场演出按存档续播 —— 否则 reload 后黑洞与台词从头重演
        this.musicTick = tag.m_128451_("MusicTick");
        this.f_19804_.m_135381_(MUSIC_TICK, this.musicTick);
        this.nextBgmEventIndex = tag.m_128451_("BgmIndex");
        this.firstConversionDone = tag.m_128471_("FirstConversionDone");
        this.introHoldTicks = tag.m_128451_("IntroHold");
        // 存档时正处于黑洞流程则不续演: 按正常结束收尾, 其落地照常结算
        if (tag.m_128451_("AttackState") == ATTACK_STATE_CONVERSION) {
            // The state must be set before endAttack, which reads it to arm fall immunity and
            // recompute revealHpOnNextLanding from the restored conversionCount. This overwrites
            // the landing flags loaded above.
            this.f_19804_.m_135381_(ATTACK_STATE, ATTACK_STATE_CONVERSION);
            endAttack();
        }
        // 离别独白中存档时续播 —— 否则 reload 后 farewellActive 丢失,
        // BOSS 会永久锁 1 血无法结束。
        if (tag.m_128471_("Farewell")) {
            this.farewellActive = true;
            this.farewellTicks = tag.m_128451_("FarewellTicks");
            this.farewellLine = tag.m_128451_("FarewellLine");
            this.m_20331_(true);   // 无敌
            this.m_21557_(true);   // 关闭 AI
            this.m_21153_(1.0F);
        }
        this.silentRecall = tag.m_128471_("SilentRecall");
    }

    /** 静默撤离标记 */
    public void markSilentRecall() {
        this.silentRecall = true;
    }

    /** 当前护盾层数(客户端 HUD 据此判定是否处于护盾阶段) */
    public int getShieldLayers() {
        return this.f_19804_.m_135370_(SHIELD_LAYERS);
    }

    /** 当前护盾血条颜色 RGB(0xRRGGBB, 客户端着色用) */
    public int getShieldColor() {
        // Masking keeps the low 24 bits, so the result is a plain 0xRRGGBB value even if higher
        // bits were stored.
        return this.f_19804_.m_135370_(SHIELD_COLOR) & 0xFFFFFF;
    }

    /** 真实血量是否已暴露(= 处于第三阶段裸血战) */
    public boolean isTrueHpExposed() {
        return this.f_19804_.m_135370_(TRUE_HP_EXPOSED);
    }

    /** 入世建盾: 记录层数入 SynchedData, 随机颜色, 并以每层血量满血起盾。 */
    private void initShields() {
        // Clears the exposed flag and sets the layer count before filling health, so the bar
        // starts on a full first layer with a freshly rolled colour.
        this.shieldInitialized = true;
        this.f_19804_.m_135381_(TRUE_HP_EXPOSED, false);
        this.f_19804_.m_135381_(SHIELD_LAYERS, SHIELD_LAYER_COUNT);
        rollShieldColor();
        applyMaxHealth(SHIELD_LAYER_HP, true);
    }

    /** 调和名义最大血量; {@code fill} 为真时随之满血(起盾/破盾起下一层时用)。 */
    private void applyMaxHealth(double maxHealth, boolean fill) {
        // The base value is written only when it differs. With fill false, health is clamped down
        // only if it now exceeds the maximum. For example, a current 200,000 under a 150,000
        // maximum becomes 150,000, while 90,000 is left alone.
        AttributeInstance attr = m_21051_(Attributes.f_22276_);
        if (attr != null && attr.m_22115_() != maxHealth) {
            attr.m_22100_(maxHealth);
        }
        if (fill) {
            m_21153_((float) maxHealth);
        } else if (m_21223_() > m_21233_()) {
            m_21153_(m_21233_());
        }
    }

    /** 随机换一个护盾/血条颜色(尽量不与当前颜色相同) */
    private void rollShieldColor() {
        // Rerolls at most 8 times when the draw equals the current colour, so a repeat is unlikely
        // but possible. The length check keeps a one-colour palette from looping.
        int prev = getShieldColor();
        int next = SHIELD_COLORS[this.f_19796_.m_188503_(SHIELD_COLORS.length)];
        for (int guard = 0; next == prev && SHIELD_COLORS.length > 1 && guard++ < 8; ) {
            next = SHIELD_COLORS[this.f_19796_.m_188503_(SHIELD_COLORS.length)];
        }
        this.f_19804_.m_135381_(SHIELD_COLOR, next);
    }

    /** 粉碎一层护盾: 扣层 / 回复附近玩家最大血量 / 换色 / 满血起下一层; 层尽则锁 1 血。 */
    private void breakShieldLayer() {
        // Example: at 2 layers it heals players, drops to 1, rolls a new colour and refills to
        // 150,000. At 1 layer it drops to 0 and pins health at 1. From then on m_6469_ refuses all
        // damage until revealTrueHealth runs.
        if (isTrueHpExposed()) return;   // 真实血量独立于盾层, 不参与盾扣除
        int layers = getShieldLayers();
        if (layers <= 0) {   // 盾层已尽: 清死亡状态并锁 1 血
            this.f_20890_ = false;
            this.f_20919_ = 0;
            m_21153_(1.0F);
            return;
        }
        // 每破一层盾回复附近玩家最大血量的 7.5%
        healNearbyPlayers();
        int nextLayers = layers - 1;
        this.f_19804_.m_135381_(SHIELD_LAYERS, nextLayers);
        // 清除死亡标记与死亡计时, 防止进入死亡流程
        this.f_20890_ = false;
        this.f_20919_ = 0;
        if (nextLayers > 0) {
            rollShieldColor();
            // 起下一层盾: 回满
            applyMaxHealth(SHIELD_LAYER_HP, true);
        } else {
            m_21153_(1.0F);   // 最后一层: 锁 1 血
        }
        // 播放受击音效
        m_6677_(m_269291_().m_269264_());
    }

    /**
     * 血量归零但护盾阶段未结束时兜底: 盾未尽则扣一层, 否则锁 1 血。
     * 真实血量暴露后不触发。
     */
    private void recoverHiddenHealth() {
        // Reached from m_8107_ when health is at or below 0, and from m_6667_ when no layers
        // remain. It clears the same dying fields as breakShieldLayer, so either path leaves the
        // boss alive.
        if (isTrueHpExposed()) return;
        this.f_20890_ = false;
        this.f_20919_ = 0;
        if (getShieldLayers() > 0) breakShieldLayer(); else m_21153_(1.0F); // 盾尽 → 锁 1 血
    }

    /**
     * 第二次黑洞落地: 护盾层清零, 暴露真实血量 {@link #TRUE_HEALTH (200万)},
     * 血条切回真实血量的单进度条。
     */
    private void revealTrueHealth() {
        // Runs only on the server and only once per fight; a second call after exposure returns at
        // once. Zeroing the layers before refilling to 2,000,000 makes the bar switch to the
        // single true-health display.
        if (this.m_9236_().f_46443_ || isTrueHpExposed()) return;
        this.f_19804_.m_135381_(SHIELD_LAYERS, 0);
        this.f_19804_.m_135381_(TRUE_HP_EXPOSED, true);
        this.f_20890_ = false;
        this.f_20919_ = 0;
        applyMaxHealth(TRUE_HEALTH, true);
        origincore.LOGGER.info("[Liwenyue] 三阶段第二次黑洞落地, 护盾层尽数剥离, 真实血量 {} 暴露", TRUE_HEALTH);
    }

    /** 回复 128 格内存活玩家各自最大血量的 7.5%。 */
    private void healNearbyPlayers() {
        // Compares squared distance with 128 squared to avoid a square root, and skips spectators
        // and dead players. A player with 20 maximum health gets back 1.5.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        double maxDistSq = 128.0 * 128.0;
        for (ServerPlayer p : level.m_6907_()) {
            if (p.m_5833_() || !p.m_6084_() || p.m_21224_()) continue;
            if (p.m_20280_(this) > maxDistSq) continue;
            p.m_5634_(p.m_21233_() * SHIELD_BREAK_HEAL_PCT);
        }
    }

    /**
     * Reports the fixed MobType.f_21640_.
     */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * The approach goal at priority 1 outranks strolling and looking, which are only used while it
     * does not run. Targeting first retaliates against attackers, then picks the nearest player
     * that passes EntitySelector.f_20406_.
     */
    @Override
    protected void m_8099_() {
        // 被攻击时反击
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // 主动锁定附近的玩家
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> EntitySelector.f_20406_.test(target)));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LiwenyueThreeApproachGoal());
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    /**
     * The sole driver of movement and attack starts. It stops navigation during attacks, during
     * cooldown it closes distance by teleporting or walking, and once cooldown ends it starts the
     * next attack.
     */
    private class LiwenyueThreeApproachGoal extends Goal {
        /**
         * Returns true throughout a conversion even with no target, so the goal keeps running and
         * keeps navigation stopped while the boss hovers.
         */
        @Override public boolean m_8036_() {
            // 黑洞流程(state 5)期间保持本目标运行, 以冻结导航
            if (getAttackState() == ATTACK_STATE_CONVERSION) return true;
            LivingEntity t = m_5448_();
            return t != null && t.m_6084_();
        }
        @Override public boolean m_8045_() { return m_8036_(); }
        /**
         * States 2, 4, 7 and conversion are not snapped toward the target here. Attacks 4 and 7
         * turn with a rate limit, attack 2 stops facing before its slam, and the conversion stays
         * fixed.
         */
        @Override public void m_8037_() {
            if (getAttackState() == ATTACK_STATE_CONVERSION) {
                m_21573_().m_26573_();
                return;
            }
            LivingEntity target = m_5448_();
            if (target == null) return;

            if (isAttacking()) {
                m_21573_().m_26573_();
                int st = getAttackState();
                // 激光类攻击(state 4 / 8)自带限速转向, 重击(state 2)与黑洞不在此逐 tick 锁头
                if (st != ATTACK_STATE_2 && st != ATTACK_STATE_4 && st != ATTACK_STATE_7 && st != ATTACK_STATE_CONVERSION)
                    faceTarget(target);
                return;
            }

            // Example during cooldown: a target 20 blocks away with teleportCooldown at 0 triggers
            // a teleport to about 6 blocks, while one 10 blocks away gets a path at speed 1.0.
            // Within 3.5 blocks the boss stops and faces.
            if (attackCooldown > 0) {
                double dist = m_20270_(target);
                if (dist > TELEPORT_RANGE && teleportCooldown <= 0) {
                    teleportNearTarget(target, ATTACK_PREP_DISTANCE);
                    teleportCooldown = TELEPORT_COOLDOWN;
                    m_21573_().m_26573_();
                } else if (dist > ATTACK_RANGE) {
                    m_21573_().m_5624_(target, 1.0);
                } else {
                    m_21573_().m_26573_();
                    faceTarget(target);
                }
                return;
            }

            // Every attack start teleports the boss near the target and faces it first.
            // pendingAttack is filled only if empty and beginAttack clears it.
            if (pendingAttack == 0) pendingAttack = pickNextAttack();
            m_21573_().m_26573_();
            teleportNearTarget(target, ATTACK_PREP_DISTANCE);
            faceTarget(target);
            beginAttack(pendingAttack);
        }
    }

    /**
     * Uses the standard preparation distance of 6 blocks.
     */
    private void teleportNearTarget(LivingEntity target) {
        teleportNearTarget(target, ATTACK_PREP_DISTANCE);
    }

    /**
     * Tries 32 random angles around the target at the given distance, jittered by up to 0.4
     * blocks. A spot is taken only if the block below passes m_280296_ and the feet and head cells
     * are empty. Heights come from the block under the target, so each candidate is on the
     * target's own level.
     */
    private void teleportNearTarget(LivingEntity target, double distance) {
        BlockPos targetPos = target.m_20183_().m_7495_();
        int groundY = targetPos.m_123342_() + 1;

        // Gives up without moving when that ground height is too close to either build limit for
        // the boss to fit.
        if (groundY < this.m_9236_().m_141937_() + 1 || groundY > this.m_9236_().m_151558_() - 2) return;

        double radius = Math.max(1.0, distance);
        for (int attempt = 0; attempt < 32; attempt++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double candidateDistance = radius + (this.f_19796_.m_188500_() - 0.5) * 0.8;
            int tx = target.m_146903_() + (int) Math.round(Math.cos(angle) * candidateDistance);
            int tz = target.m_146907_() + (int) Math.round(Math.sin(angle) * candidateDistance);
            BlockPos pos = new BlockPos(tx, groundY, tz);

            if (this.m_9236_().m_8055_(pos.m_7495_()).m_280296_()
                    && this.m_9236_().m_46859_(pos)
                    && this.m_9236_().m_46859_(pos.m_7494_())) {
                this.m_6021_(tx + 0.5, groundY, tz + 0.5);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 30, 0.5, 1.0, 0.5, 0.1);
                }
                return;
            }
        }

        // If all 32 tries fail, the boss lands exactly on the target's position.
        this.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());
    }

    /**
     * Snaps body, head and previous-rotation yaw together so there is no visible turn. Example: a
     * target straight along +z gives atan2(1, 0) = 90 degrees, minus 90, so yaw is 0.
     */
    private void faceTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        float targetYRot = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        this.m_146922_(targetYRot);
        this.f_19859_ = targetYRot;
        this.m_5618_(targetYRot);
        this.f_20884_ = targetYRot;
        this.m_5616_(targetYRot);
        this.f_20886_ = targetYRot;
        this.m_21563_().m_24960_(target, 360.0F, 360.0F);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACK_STATE) != ATTACK_STATE_NONE;
    }

    public int getAttackState() {
        return this.f_19804_.m_135370_(ATTACK_STATE);
    }

    /**
     * Clears every per-attack flag, removes leftover beams and any black hole, and zeroes
     * attackCooldown and pendingAttack. The synced tick and state are written last.
     */
    private void beginAttack(int state) {
        this.m_21573_().m_26573_();
        this.attackTick = 0;
        this.orbsSpawned = false;
        this.attack2Teleported = false;
        this.attack2Hit = false;
        this.attack4StarsSpawned = false;
        this.attack5LeftSpawned = false;
        this.attack5RightSpawned = false;
        this.attack6HalosSpawned = false;
        this.attack7StarsSpawned = false;
        this.attack8OrbsSpawned = false;
        discardAttack4Beams();
        // 清理上一次残留的黑洞
        discardConversionHole();
        this.conversionFadeSent = false;
        this.attackCooldown = 0;
        this.pendingAttack = 0;
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
        this.f_19804_.m_135381_(ATTACK_STATE, state);
    }

    /**
     * Re-enables gravity and clears fall distance. If a conversion is ending, it also arms fall
     * immunity until landing and marks whether that landing reveals true health; this holds from
     * the second conversion on. The flags are then reset and the state goes back to idle.
     */
    private void endAttack() {
        boolean wasConversion = getAttackState() == ATTACK_STATE_CONVERSION;
        discardAttack4Beams();
        discardConversionHole();
        // 恢复重力, 清零摔落距离
        this.m_20242_(false);
        this.f_19789_ = 0.0F;
        if (wasConversion) {
            // 黑洞结束: 落地前免疫摔落, 第二次及之后落地时暴露真实血量
            this.conversionFallImmune = true;
            this.sawAirAfterConversion = false;
            this.landingWaitTicks = 0;
            this.revealHpOnNextLanding = (conversionCount >= 2);
        }
        this.f_19804_.m_135381_(ATTACK_STATE, ATTACK_STATE_NONE);
        this.attackTick = 0;
        this.orbsSpawned = false;
        this.attack2Teleported = false;
        this.attack2Hit = false;
        this.attack4StarsSpawned = false;
        this.attack5LeftSpawned = false;
        this.attack5RightSpawned = false;
        this.attack6HalosSpawned = false;
        this.attack7StarsSpawned = false;
        this.attack8OrbsSpawned = false;
        this.conversionFadeSent = false;
        this.f_19804_.m_135381_(ATTACK_TICK, 0);
    }

    /**
     * Draws from the front of the current round and refills it when empty, so every attack in a
     * pool is used once before any repeats.
     */
    private int pickNextAttack() {
        if (this.attackRound.isEmpty()) fillAttackRound();
        int state = this.attackRound.remove(0);
        this.lastAttackState = state;
        return state;
    }

    /**
     * Shuffles the chosen pool with a Fisher-Yates pass. Before the first conversion the pool is
     * attacks 1 to 4, afterwards attacks 3 and 5 to 8. beginConversion empties the round so the
     * next draw refills from the new pool.
     */
    private void fillAttackRound() {
        this.attackRound.clear();
        int[] pool = this.firstConversionDone
                ? new int[]{ATTACK_STATE_3, ATTACK_STATE_5, ATTACK_STATE_6, ATTACK_STATE_7, ATTACK_STATE_8}
                : new int[]{ATTACK_STATE_1, ATTACK_STATE_2, ATTACK_STATE_3, ATTACK_STATE_4};
        for (int state : pool) this.attackRound.add(state);
        for (int i = this.attackRound.size() - 1; i > 0; i--) {
            int j = this.f_19796_.m_188503_(i + 1);
            int tmp = this.attackRound.get(i);
            this.attackRound.set(i, this.attackRound.get(j));
            this.attackRound.set(j, tmp);
        }
    }

    /**
     * Refuses idle, and refuses to interrupt a running conversion with anything but another
     * conversion.
     */
    private void forceBeginAttack(int state) {
        if (state == ATTACK_STATE_NONE) return;
        if (getAttackState() == ATTACK_STATE_CONVERSION && state != ATTACK_STATE_CONVERSION) return;
        beginAttack(state);
    }

    /**
     * Faces the target every tick, spawns three orbs once from tick 10 and ends at tick 35.
     */
    private void tickAttackOne() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) faceTarget(target);
        if (!this.orbsSpawned && this.attackTick >= ATTACK_1_SPAWN_TICK) {
            spawnWhiteChargeOrbs();
            this.orbsSpawned = true;
        }
        if (this.attackTick >= ATTACK_1_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_1_COOLDOWN;
        }
    }

    /**
     * Turning stops from tick 39, so the slam comes out along the facing set by the teleport at
     * tick 35.
     */
    private void tickAttackTwo() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_() && this.attackTick < ATTACK_2_HIT_TICK) faceTarget(target);
        if (!this.attack2Teleported && this.attackTick >= ATTACK_2_TELEPORT_TICK) {
            if (target != null && target.m_6084_()) {
                teleportNearTarget(target);
                faceTarget(target);
            }
            this.attack2Teleported = true;
        }
        if (!this.attack2Hit && this.attackTick >= ATTACK_2_HIT_TICK) {
            slamAttack();
            this.attack2Hit = true;
        }
        if (this.attackTick >= ATTACK_2_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_2_COOLDOWN;
        }
    }

    /**
     * Orbs need exact tick matches and a living player target; a tick missed, or a non-player
     * target, skips that orb.
     */
    private void tickAttackThree() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) faceTarget(target);
        for (int orbTick : ATTACK_3_ORB_TICKS) {
            if (this.attackTick == orbTick && target instanceof Player player && player.m_6084_()) {
                summonPhaseTwoLightOrb(player);
            }
        }
        if (this.attackTick >= ATTACK_3_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_3_COOLDOWN;
        }
    }

    /**
     * Aims with limited yaw and pitch turning instead of snapping, so a moving target can get out
     * of the beams' sweep.
     */
    private void tickAttackFour() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) turnTowardTargetLimited(target, ATTACK_4_TURN_DEG);
        if (!this.attack4StarsSpawned && this.attackTick >= ATTACK_4_STAR_TICK) {
            spawnAttack4Stars();
            this.attack4StarsSpawned = true;
        }
        if (this.attackTick >= ATTACK_4_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_4_COOLDOWN;
        }
    }

    /**
     * Faces the target each tick and spawns the left saber at tick 15 and the right at tick 45.
     */
    private void tickAttackFive() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) faceTarget(target);
        if (!this.attack5LeftSpawned && this.attackTick >= ATTACK_5_LEFT_TICK) {
            spawnLightSaber(true);
            this.attack5LeftSpawned = true;
        }
        if (!this.attack5RightSpawned && this.attackTick >= ATTACK_5_RIGHT_TICK) {
            spawnLightSaber(false);
            this.attack5RightSpawned = true;
        }
        if (this.attackTick >= ATTACK_5_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_5_COOLDOWN;
        }
    }

    /**
     * Spawns halos once at tick 31 under every nearby player, not just the target.
     */
    private void tickAttackSix() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) faceTarget(target);
        if (!this.attack6HalosSpawned && this.attackTick >= ATTACK_6_SPAWN_TICK) {
            spawnAttackSixHalos();
            this.attack6HalosSpawned = true;
        }
        if (this.attackTick >= ATTACK_6_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_6_COOLDOWN;
        }
    }

    /**
     * Same pattern as attack 4 with four longer-lived beams and twice the turn rate.
     */
    private void tickAttackSeven() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) turnTowardTargetLimited(target, ATTACK_7_TURN_DEG);
        if (!this.attack7StarsSpawned && this.attackTick >= ATTACK_7_STAR_TICK) {
            spawnStarLasers(ATTACK_7_BEAM_LIFE, 4);
            this.attack7StarsSpawned = true;
        }
        if (this.attackTick >= ATTACK_7_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_7_COOLDOWN;
        }
    }

    /**
     * All five orbs spawn at tick 10; the staggering comes only from their differing hover times.
     */
    private void tickAttackEight() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) faceTarget(target);
        if (!this.attack8OrbsSpawned && this.attackTick >= ATTACK_8_SPAWN_TICK) {
            spawnWhiteChargeOrbsStaggered();
            this.attack8OrbsSpawned = true;
        }
        if (this.attackTick >= ATTACK_8_DURATION) {
            endAttack();
            this.attackCooldown = ATTACK_8_COOLDOWN;
        }
    }

    /**
     * Each halo is placed 0.05 above the first surface found by scanning down from 8 blocks above
     * the player's block.
     */
    private void spawnAttackSixHalos() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        double maxDistSq = 128.0 * 128.0;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_5833_() || !player.m_6084_() || player.m_21224_()) continue;
            if (player.m_20280_(this) > maxDistSq) continue;
            double x = player.m_20185_();
            double z = player.m_20189_();
            double y = findSurfaceY(serverLevel, Mth.m_14107_(x), Mth.m_14107_(z), Mth.m_14107_(player.m_20186_()) + 8);
            ShrinkingHaloEntity halo = new ShrinkingHaloEntity(ModEnitiyRegister.SHRINKING_HALO.get(), serverLevel, this);
            halo.m_7678_(x, y + 0.05, z, 0.0F, 0.0F);
            serverLevel.m_7967_(halo);
        }
    }

    /**
     * Places the saber 3.2 blocks ahead of where the player looks (flattened), 2.4 blocks to one
     * side (negative for left) and at 55% of the player's height. A straight up or down look falls
     * back to facing +z.
     */
    private void spawnLightSaber(boolean left) {
        LivingEntity target = m_5448_();
        if (!(target instanceof Player player) || !player.m_6084_() || player.m_5833_()) return;
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 look = player.m_20154_();
        Vec3 flat = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        if (flat.m_82556_() < 1.0E-6) flat = new Vec3(0.0, 0.0, 1.0);
        else flat = flat.m_82541_();
        Vec3 right = new Vec3(-flat.f_82481_, 0.0, flat.f_82479_);
        double side = left ? -1.0 : 1.0;
        Vec3 pos = player.m_20182_()
                .m_82549_(flat.m_82490_(3.2))
                .m_82549_(right.m_82490_(side * 2.4))
                .m_82520_(0.0, player.m_20206_() * 0.55, 0.0);

        LightSaberEntity saber = new LightSaberEntity(ModEnitiyRegister.LIGHT_SABER.get(), serverLevel, this);
        saber.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        serverLevel.m_7967_(saber);
    }

    /**
     * Aims at 45% of the target's height from the boss's eye height. Pitch is negated, so a target
     * above gives a negative pitch. Yaw and pitch are each limited to degPerTick per call.
     */
    private void turnTowardTargetLimited(LivingEntity target, float degPerTick) {
        double dx = target.m_20185_() - this.m_20185_();
        double dy = (target.m_20186_() + target.m_20206_() * 0.45) - (this.m_20186_() + this.m_20192_());
        double dz = target.m_20189_() - this.m_20189_();
        float wantYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float horiz = (float) Math.sqrt(dx * dx + dz * dz);
        float wantPitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));

        float newYaw = approachDegrees(this.m_146908_(), wantYaw, degPerTick);
        float newPitch = approachDegrees(this.m_146909_(), wantPitch, degPerTick);
        this.m_146922_(newYaw);
        this.f_19859_ = newYaw;
        this.m_5618_(newYaw);
        this.f_20884_ = newYaw;
        this.m_5616_(newYaw);
        this.f_20886_ = newYaw;
        this.m_146926_(newPitch);
        this.f_19860_ = newPitch;
    }

    /**
     * Example: from 10 toward 30 with a limit of 4.5, the step is clamped to 4.5, giving 14.5. A
     * difference already within the limit is reached in one call.
     */
    private static float approachDegrees(float current, float target, float maxDelta) {
        float delta = Mth.m_14177_(target - current);
        if (delta > maxDelta) delta = maxDelta;
        else if (delta < -maxDelta) delta = -maxDelta;
        return current + delta;
    }

    /**
     * Attack 4 uses three beams with a 50-tick lifetime.
     */
    private void spawnAttack4Stars() {
        spawnStarLasers(50, 3);
    }

    /**
     * Spreads the beams evenly across t from -1 to 1: for three, t is -1, 0 and 1, giving side
     * offsets near -2.05, 0 and 2.05 plus up to 0.14 of jitter. Each beam sits 1.9 to 2.6 blocks
     * ahead and 1.25 to 2.15 up.
     */
    private void spawnStarLasers(int lifetime, int count) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        discardAttack4Beams();
        Vec3 look = this.m_20154_();
        Vec3 flat = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        if (flat.m_82556_() < 1.0E-6) flat = new Vec3(0.0, 0.0, 1.0);
        else flat = flat.m_82541_();
        Vec3 right = new Vec3(-flat.f_82481_, 0.0, flat.f_82479_);
        int n = Math.max(1, count);
        for (int i = 0; i < n; i++) {
            double t = n == 1 ? 0.0 : ((double) i / (double) (n - 1)) * 2.0 - 1.0;
            double forward = 1.9 + this.f_19796_.m_188500_() * 0.7;
            double side = t * 2.05 + (this.f_19796_.m_188500_() - 0.5) * 0.28;
            double y = 1.25 + this.f_19796_.m_188500_() * 0.9;
            Vec3 pos = this.m_20182_()
                    .m_82549_(flat.m_82490_(forward))
                    .m_82549_(right.m_82490_(side))
                    .m_82520_(0.0, y, 0.0);
            StarLaserEntity star = new StarLaserEntity(ModEnitiyRegister.STAR_LASER.get(), serverLevel, this);
            star.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            star.setMaxLife(lifetime);
            serverLevel.m_7967_(star);
            this.attack4Beams.add(star);
        }
    }

    /**
     * Kills only beams still alive, then forgets all of them.
     */
    private void discardAttack4Beams() {
        for (StarLaserEntity star : this.attack4Beams) {
            if (star != null && star.m_6084_()) star.m_146870_();
        }
        this.attack4Beams.clear();
    }

    /**
     * Runs on the server and is refused while a conversion is running. It bumps conversionCount,
     * which endAttack reads to decide whether the landing reveals true health. It then teleports
     * to the nearest altar if there is one and records the hover column.
     */
    private void beginConversion() {
        if (this.m_9236_().f_46443_) return;
        // 已在黑洞流程中(state==5)再触发一次会移除当前黑洞并打乱计时, 直接拒绝重入
        if (getAttackState() == ATTACK_STATE_CONVERSION) return;
        this.firstConversionDone = true;
        this.attackRound.clear();
        // 每触发一次黑洞自增, 第二次及之后落地时暴露真实血量
        this.conversionCount++;
        beginAttack(ATTACK_STATE_CONVERSION);
        // 有祭坛就传送到祭坛上方, 没有就原地进行
        BlockPos altarPos = findAltarBlock();
        if (altarPos != null) {
            this.m_6021_(altarPos.m_123341_() + 0.5, altarPos.m_123342_() + 1.0, altarPos.m_123343_() + 0.5);
        } else {
            origincore.LOGGER.warn("[Liwenyue] 三阶段 conversion_1: 8 区块内未找到 altar_block, 将在原地举行");
        }
        this.conversionStartX = this.m_20185_();
        this.conversionStartY = this.m_20186_();
        this.conversionStartZ = this.m_20189_();
        // 悬浮: 关闭重力并清空速度
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);
        origincore.LOGGER.info("[Liwenyue] 三阶段 conversion_1 开始: 祭坛={}, 起始高度={}", altarPos, this.conversionStartY);
    }

    /**
     * Re-applies no-gravity, zero velocity and zero fall distance every tick. Height uses a
     * smoothstep over 60 ticks from tick 130: at tick 160, riseT is 0.5, smooth is 0.5 and the
     * boss sits 6 blocks above its start.
     */
    private void tickConversion() {
        this.attackTick++;
        this.f_19804_.m_135381_(ATTACK_TICK, this.attackTick);
        this.f_19789_ = 0.0F;
        this.m_21573_().m_26573_();
        // 悬浮: 关闭重力并清空速度
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        // The null check and window make the hole spawn once at tick 130; after discard at tick
        // 240 the window is closed, so it is not respawned.
        if (conversionHole == null && attackTick >= CONVERSION_HOLE_START_TICK
                && attackTick < CONVERSION_HOLE_END_TICK) {
            spawnConversionHole();
        }
        double riseT = 0.0;
        if (attackTick >= CONVERSION_HOLE_START_TICK) {
            riseT = Mth.m_14008_((attackTick - CONVERSION_HOLE_START_TICK) / (double) CONVERSION_RISE_TICKS, 0.0, 1.0);
        }
        double smooth = riseT * riseT * (3.0 - 2.0 * riseT);
        double y = conversionStartY + CONVERSION_HEIGHT * smooth;
        this.m_6034_(conversionStartX, y, conversionStartZ);

        updateConversionHole();
        if (conversionHole != null && conversionHole.m_6084_()) pullAndDamageNearHole();
        if (!conversionFadeSent && attackTick >= CONVERSION_DURATION - 75) {
            sendConversionBlackFade();
            conversionFadeSent = true;
        }
        if (attackTick >= CONVERSION_HOLE_END_TICK) {
            discardConversionHole();
        }
        if (attackTick >= CONVERSION_DURATION) endAttack();
    }

    /**
     * Removes any previous hole first, then spawns a new one at the start radius with a maximum
     * age of 130.
     */
    private void spawnConversionHole() {
        discardConversionHole();
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        BlackHoleEntity hole = ModEnitiyRegister.BLACK_HOLE.get().m_20615_(serverLevel);
        if (hole == null) return;
        Vec3 pos = conversionHolePos();
        hole.setVisualRadius(CONVERSION_HOLE_START);
        hole.setMaxAge(130);
        hole.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
        serverLevel.m_7967_(hole);
        this.conversionHole = hole;
    }

    /**
     * Moves the hole with the rising boss and updates its radius every tick.
     */
    private void updateConversionHole() {
        if (this.conversionHole == null || !this.conversionHole.m_6084_()) return;
        Vec3 pos = conversionHolePos();
        this.conversionHole.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        this.conversionHole.setVisualRadius(conversionHoleRadius());
    }

    /**
     * Grows with a cubic ease over ages 0 to 60, holds at 80, then collapses cubically to 0.4 over
     * ages 70 to 110. At age 30, t is 0.5, cubed 0.125, giving 1.2 + 78.8 × 0.125 = 11.05. At age
     * 90, s is 0.5, giving 80 − 79.6 × 0.125 = 70.05.
     */
    private float conversionHoleRadius() {
        int age = attackTick - CONVERSION_HOLE_START_TICK;
        int holeLife = CONVERSION_HOLE_END_TICK - CONVERSION_HOLE_START_TICK;
        int shrinkStart = holeLife - CONVERSION_SHRINK_TICKS;
        if (age <= 0) return CONVERSION_HOLE_START;
        if (age <= CONVERSION_RISE_TICKS) {
            double t = Mth.m_14008_(age / (double) CONVERSION_RISE_TICKS, 0.0, 1.0);
            double accel = t * t * t;
            return CONVERSION_HOLE_START + (CONVERSION_HOLE_END - CONVERSION_HOLE_START) * (float) accel;
        }
        if (age >= shrinkStart) {
            double s = Mth.m_14008_((age - shrinkStart) / (double) CONVERSION_SHRINK_TICKS, 0.0, 1.0);
            double collapse = s * s * s;
            final float COLLAPSE_TARGET = 0.4F;
            return CONVERSION_HOLE_END + (COLLAPSE_TARGET - CONVERSION_HOLE_END) * (float) collapse;
        }
        return CONVERSION_HOLE_END;
    }

    /**
     * Keeps the hole 1.8 blocks above the top of the boss.
     */
    private Vec3 conversionHolePos() {
        return new Vec3(this.m_20185_(), this.m_20186_() + this.m_20206_() + 1.8, this.m_20189_());
    }

    /**
     * Pull strength follows the same cubic time curve as the radius, reaching full strength at age
     * 60 and easing off during the collapse. At age 30 the pull is 0.03 + 0.39 × 0.125 = 0.07875
     * blocks per tick. Players within 0.35 blocks of the centre are not pulled.
     */
    private void pullAndDamageNearHole() {
        Vec3 center = conversionHolePos();
        AABB box = new AABB(center, center).m_82400_(CONVERSION_PULL_RANGE);
        int age = attackTick - CONVERSION_HOLE_START_TICK;
        if (age < 0) return;
        int holeLife = CONVERSION_HOLE_END_TICK - CONVERSION_HOLE_START_TICK;
        int shrinkStart = holeLife - CONVERSION_SHRINK_TICKS;
        double timeT;
        if (age >= shrinkStart) {
            timeT = 1.0 - Mth.m_14008_((age - shrinkStart) / (double) CONVERSION_SHRINK_TICKS, 0.0, 1.0);
        } else {
            timeT = Mth.m_14008_(age / (double) CONVERSION_RISE_TICKS, 0.0, 1.0);
        }
        double accel = timeT * timeT * timeT;
        double pull = CONVERSION_PULL_MIN + (CONVERSION_PULL_MAX - CONVERSION_PULL_MIN) * accel;
        for (Player player : this.m_9236_().m_45976_(Player.class, box)) {
            if (player.m_5833_() || !player.m_6084_() || player.m_21224_()) continue;
            double dist = Math.sqrt(player.m_20238_(center));
            if (dist > CONVERSION_PULL_RANGE) continue;
            // 向黑洞中心拖拽
            if (dist > 0.35) {
                Vec3 delta = center.m_82546_(player.m_20182_());
                if (delta.m_82556_() > 1.0E-6) {
                    delta = delta.m_82541_().m_82490_(pull);
                    player.m_6478_(MoverType.SELF, delta);
                    player.m_20256_(player.m_20184_().m_82549_(delta.m_82490_(0.2)));
                    player.f_19864_ = true;   // 同步速度到客户端
                    player.f_19812_ = true;
                }
            }
            // 黑洞扩张期间每 tick 扣除最大血量的 0.5%
            if (age <= CONVERSION_RISE_TICKS && !player.m_7500_()) {
                player.f_19802_ = 0;   // 清无敌帧, 否则伤害被吞
                player.f_20916_ = 0;
                player.m_6469_(this.m_269291_().m_269425_(), player.m_21233_() * CONVERSION_DOT_PCT);
                player.f_19802_ = 0;
            }
            // 发送屏幕震动, 强度随黑洞大小增加
            if (player.m_6084_() && !player.m_21224_() && player instanceof ServerPlayer sp) {
                ModNetworking.sendHoleShakeToPlayer(sp, (float) (0.35 + 0.9 * accel));
            }
        }
    }

    /**
     * Spectators are skipped, but dead players within range still receive the fade.
     */
    private void sendConversionBlackFade() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        double maxDistSq = 128.0 * 128.0;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_5833_()) continue;
            if (player.m_20280_(this) > maxDistSq) continue;
            ModNetworking.sendBlackFadeToPlayer(player);
        }
    }

    /**
     * Always clears the reference, even when the hole has already died on its own.
     */
    private void discardConversionHole() {
        if (this.conversionHole != null && this.conversionHole.m_6084_()) this.conversionHole.m_146870_();
        this.conversionHole = null;
    }

    /**
     * Visits only chunks that m_7131_ returns, skipping sections that are empty or whose m_63002_
     * check finds no altar, then scans the rest cell by cell. The result is the altar with the
     * smallest squared 3D distance from the boss's block, or null if none is found.
     */
    private BlockPos findAltarBlock() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return null;
        Block altarBlock = ModBlocks.ALTAR.get();
        BlockPos origin = this.m_20183_();
        int cx = origin.m_123341_() >> 4;
        int cz = origin.m_123343_() >> 4;
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;

        for (int dx = -CONVERSION_SEARCH_CHUNKS; dx <= CONVERSION_SEARCH_CHUNKS; dx++) {
            for (int dz = -CONVERSION_SEARCH_CHUNKS; dz <= CONVERSION_SEARCH_CHUNKS; dz++) {
                LevelChunk chunk = serverLevel.m_7726_().m_7131_(cx + dx, cz + dz);
                if (chunk == null) continue;
                LevelChunkSection[] sections = chunk.m_7103_();
                for (int si = 0; si < sections.length; si++) {
                    LevelChunkSection section = sections[si];
                    if (section == null || section.m_188008_()
                            || !section.m_63002_(state -> state.m_60713_(altarBlock))) {
                        continue;
                    }
                    int baseY = chunk.m_151568_(si) << 4;
                    for (int y = 0; y < 16; y++) {
                        for (int x = 0; x < 16; x++) {
                            for (int z = 0; z < 16; z++) {
                                if (!section.m_62982_(x, y, z).m_60713_(altarBlock)) continue;
                                int wx = (chunk.m_7697_().m_45604_()) + x;
                                int wz = (chunk.m_7697_().m_45605_()) + z;
                                double ddx = wx - origin.m_123341_();
                                double ddy = (baseY + y) - origin.m_123342_();
                                double ddz = wz - origin.m_123343_();
                                double d2 = ddx * ddx + ddy * ddy + ddz * ddz;
                                if (d2 < bestDistSq) {
                                    bestDistSq = d2;
                                    best = new BlockPos(wx, baseY + y, wz);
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
     * The orb hovers 5 blocks above the player and gets a ground height found by scanning down
     * from 8 above. Off the server it falls back to the player's own height.
     */
    private void summonPhaseTwoLightOrb(Player player) {
        double x = player.m_20185_();
        double z = player.m_20189_();
        double hoverY = player.m_20186_() + ATTACK_3_ORB_HEIGHT;
        double groundY = player.m_20186_();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            groundY = findSurfaceY(serverLevel, Mth.m_14107_(x), Mth.m_14107_(z), Mth.m_14107_(player.m_20186_()) + 8);
        }
        LightOrbEntity orb = new LightOrbEntity(ModEnitiyRegister.LIGHT_ORB.get(), this.m_9236_(), this);
        orb.lockAt(x, hoverY, z, groundY);
        this.m_9236_().m_7967_(orb);
    }

    /**
     * Returns one above the first block passing m_280296_, scanning down to the minimum build
     * height, and returns startY itself if nothing qualifies.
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
     * Does nothing unless the target is a living non-spectator player within 8 blocks. Players
     * passing m_7500_ take no damage but are still knocked back.
     */
    private void slamAttack() {
        LivingEntity target = m_5448_();
        if (!(target instanceof Player player) || !player.m_6084_() || player.m_5833_()) return;
        if (m_20270_(player) > 8.0) return;
        if (!player.m_7500_()) {
            player.m_6469_(this.m_269291_().m_269333_(this), ATTACK_2_DAMAGE);
        }
        startForcedKnockback(player);
    }

    /**
     * The push runs sideways, perpendicular to the boss's flattened facing, for up to 16 blocks
     * over 20 steps. One step is applied at once, and m_8107_ applies another in the same update.
     * Steps run 1.2 each with a final 0.4, so the push ends after 14 steps.
     */
    private void startForcedKnockback(Player player) {
        Vec3 look = this.m_20154_();
        Vec3 flat = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        if (flat.m_82556_() < 1.0E-6) flat = new Vec3(0.0, 0.0, 1.0);
        else flat = flat.m_82541_();
        this.knockDir = new Vec3(flat.f_82481_, 0.0, -flat.f_82479_);
        this.knockVictim = player;
        this.knockRemaining = 16.0;
        this.knockTicksLeft = 20;
        if (applyKnockStep(player, 1.2)) {
            onKnockWall(player);
            this.knockVictim = null;
        }
    }

    /**
     * The push runs from the saber's position outward. If the player stands exactly on it, the
     * direction falls back to the boss's position, then to +z. Three blocks over at most 8 steps
     * gives steps of 1.2, 1.2 and 0.6.
     */
    public void applyLightSaberKnock(Player player, Vec3 from) {
        if (player == null || !player.m_6084_() || player.m_5833_()) return;
        Vec3 dir = player.m_20182_().m_82546_(from);
        dir = new Vec3(dir.f_82479_, 0.0, dir.f_82481_);
        if (dir.m_82556_() < 1.0E-6) {
            dir = player.m_20182_().m_82546_(this.m_20182_());
            dir = new Vec3(dir.f_82479_, 0.0, dir.f_82481_);
        }
        if (dir.m_82556_() < 1.0E-6) dir = new Vec3(0.0, 0.0, 1.0);
        this.knockDir = dir.m_82541_();
        this.knockVictim = player;
        this.knockRemaining = 3.0;
        this.knockTicksLeft = 8;
    }

    /**
     * Stops tracking the victim once they die, the steps or distance run out, or a wall is hit.
     */
    private void tickForcedKnockback() {
        if (this.knockVictim == null) return;
        Player player = this.knockVictim;
        if (!player.m_6084_() || this.knockTicksLeft <= 0 || knockRemaining <= 0.01) {
            this.knockVictim = null;
            return;
        }
        double step = Math.min(1.2, this.knockRemaining);
        if (applyKnockStep(player, step)) {
            onKnockWall(player);
            this.knockVictim = null;
        }
    }

    /**
     * Collision is judged before moving, from the victim's box shifted by the horizontal step and
     * widened by 0.12, and after moving from the victim's f_19862_ flag. Each step adds a 0.08
     * lift, and velocity is set to 1.35 times the direction with vertical speed at least 0.18.
     */
    private boolean applyKnockStep(Player player, double step) {
        Vec3 motion = this.knockDir.m_82490_(step);
        AABB next = player.m_20191_().m_82386_(motion.f_82479_, 0.0, motion.f_82481_).m_82377_(0.12, 0.0, 0.12);
        boolean blocked = !this.m_9236_().m_45756_(player, next);
        player.m_6478_(MoverType.SELF, new Vec3(motion.f_82479_, 0.08, motion.f_82481_));
        player.m_20334_(this.knockDir.f_82479_ * 1.35, Math.max(player.m_20184_().f_82480_, 0.18), this.knockDir.f_82481_ * 1.35);
        player.f_19864_ = true;   // 同 pullAndDamageNearHole: 同步速度到客户端
        player.f_19812_ = true;
        this.knockRemaining -= step;
        this.knockTicksLeft--;
        return blocked || player.f_19862_;
    }

    /**
     * Wall impact: an explosion effect at mid-body and 100 extra damage, skipped for spectators
     * and players passing m_7500_.
     */
    private void onKnockWall(Player player) {
        Vec3 pos = player.m_20182_().m_82520_(0.0, player.m_20206_() * 0.5, 0.0);
        spawnHarmlessExplosion(pos);
        if (!player.m_5833_() && !player.m_7500_()) {
            // 清无敌帧, 确保撞墙伤害生效
            player.f_19802_ = 0;
            player.m_6469_(this.m_269291_().m_269333_(this), ATTACK_2_WALL_DAMAGE);
        }
    }

    /**
     * Plays particles and a sound, then calls m_254849_ with power 3.0 attributed to the boss,
     * using ExplosionInteraction.NONE.
     */
    private void spawnHarmlessExplosion(Vec3 pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        serverLevel.m_8767_(ParticleTypes.f_123812_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        serverLevel.m_8767_(ParticleTypes.f_123813_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 8, 0.4, 0.3, 0.4, 0.05);
        serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.6F, 0.9F);
        serverLevel.m_254849_(this, pos.f_82479_, pos.f_82480_, pos.f_82481_, 3.0F, Level.ExplosionInteraction.NONE);
    }

    /**
     * Three orbs form a triangle in front of the boss: two 5.6 blocks ahead and 3.6 to each side
     * at 5.55 up, and one 8.2 ahead at 10.8 up, measured from 65% of the boss's height.
     */
    private void spawnWhiteChargeOrbs() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        Vec3 origin = this.m_20182_().m_82520_(0.0, this.m_20206_() * 0.65, 0.0);
        Vec3 forward = this.m_20154_();
        Vec3 flat = new Vec3(forward.f_82479_, 0.0, forward.f_82481_);
        if (flat.m_82556_() < 1.0E-6) flat = new Vec3(0.0, 0.0, 1.0);
        else flat = flat.m_82541_();
        Vec3 right = new Vec3(-flat.f_82481_, 0.0, flat.f_82479_);
        Vec3[] offsets = new Vec3[]{
                flat.m_82490_(5.6).m_82549_(right.m_82490_(-3.6)).m_82520_(0.0, 5.55, 0.0),
                flat.m_82490_(5.6).m_82549_(right.m_82490_(3.6)).m_82520_(0.0, 5.55, 0.0),
                flat.m_82490_(8.2).m_82520_(0.0, 10.8, 0.0)
        };
        for (Vec3 offset : offsets) {
            WhiteChargeOrb orb = new WhiteChargeOrb(ModEnitiyRegister.WHITE_CHARGE_ORB.get(), serverLevel, this);
            Vec3 pos = origin.m_82549_(offset);
            orb.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            serverLevel.m_7967_(orb);
        }
    }

    /**
     * A five-orb arc, symmetric left to right, with its peak in the middle. The count is capped by
     * both ATTACK_8_COUNT and the offsets table.
     */
    private void spawnWhiteChargeOrbsStaggered() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        Vec3 origin = this.m_20182_().m_82520_(0.0, this.m_20206_() * 0.65, 0.0);
        Vec3 forward = this.m_20154_();
        Vec3 flat = new Vec3(forward.f_82479_, 0.0, forward.f_82481_);
        if (flat.m_82556_() < 1.0E-6) flat = new Vec3(0.0, 0.0, 1.0);
        else flat = flat.m_82541_();
        Vec3 right = new Vec3(-flat.f_82481_, 0.0, flat.f_82479_);
        Vec3[] offsets = new Vec3[]{
                flat.m_82490_(5.6).m_82549_(right.m_82490_(-4.2)).m_82520_(0.0, 5.2, 0.0),
                flat.m_82490_(6.4).m_82549_(right.m_82490_(-2.0)).m_82520_(0.0, 7.4, 0.0),
                flat.m_82490_(8.2).m_82520_(0.0, 10.8, 0.0),
                flat.m_82490_(6.4).m_82549_(right.m_82490_(2.0)).m_82520_(0.0, 7.4, 0.0),
                flat.m_82490_(5.6).m_82549_(right.m_82490_(4.2)).m_82520_(0.0, 5.2, 0.0)
        };
        int n = Math.min(ATTACK_8_COUNT, offsets.length);
        for (int i = 0; i < n; i++) {
            WhiteChargeOrb orb = new WhiteChargeOrb(ModEnitiyRegister.WHITE_CHARGE_ORB.get(), serverLevel, this);
            Vec3 pos = origin.m_82549_(offsets[i]);
            orb.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            orb.setHoverTicks((i + 1) * ATTACK_8_STAGGER);
            serverLevel.m_7967_(orb);
        }
    }

    /**
     * Answers false for any distance.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Every event runs once per fight in music-time order. Both conversions and all chat lines
     * hang off this single timeline, so they pause whenever musicTick pauses.
     */
    private void registerBgmEvents() {
        scheduleAtMusicSecond(CONVERSION_MUSIC_SECOND, this::beginConversion);
        scheduleAtMusicSecond(CONVERSION_MUSIC_SECOND_2, this::beginConversion);
        scheduleAtMusicSecond(117.0F, () -> sendBossMessage("想听个故事吗？"));
        scheduleAtMusicSecond(119.0F, () -> sendBossMessage("从前有座巨大的笼子"));
        scheduleAtMusicSecond(121.0F, () -> sendBossMessage("笼子里关着数不尽的鸟儿"));
        scheduleAtMusicSecond(123.0F, () -> sendBossMessage("小小的笼子自然是关不住喜欢飞翔的鸟儿"));
        scheduleAtMusicSecond(125.0F, () -> sendBossMessage("可所有试图飞跃笼子的鸟儿都会被无形的危险杀死"));
        scheduleAtMusicSecond(128.0F, () -> sendBossMessage("最后鸟儿们渐渐的将其称之为命运"));
        scheduleAtMusicSecond(130.0F, () -> sendBossMessage("即使冒着生命危险，依然有英勇的鸟儿愿意尝试跨越牢笼"));
        scheduleAtMusicSecond(132.0F, () -> sendBossMessage("日复一日，年复一年，所有试图冲出牢笼的鸟儿都付出了代价"));
        scheduleAtMusicSecond(134.0F, () -> sendBossMessage("渐渐的，大部分的鸟儿们放弃了挣扎，服从了命运"));
        scheduleAtMusicSecond(136.0F, () -> sendBossMessage("可希望从不会被磨灭，哪怕代价是无数的牺牲"));
        scheduleAtMusicSecond(138.0F, () -> sendBossMessage("有一只特殊的鸟儿，她找上了这个时代最聪明的鸟儿"));
        scheduleAtMusicSecond(140.0F, () -> sendBossMessage("她联合我一起尝试打破牢笼的新方法"));
        scheduleAtMusicSecond(142.0F, () -> sendBossMessage("我欣然答应，我和她研究了无数的日月"));
        scheduleAtMusicSecond(144.0F, () -> sendBossMessage("最后她以自我为代价，找到了另一个空间存在的可能"));
        scheduleAtMusicSecond(146.0F, () -> sendBossMessage("而那个可能媒介，就是你"));
        scheduleAtMusicSecond(151.0F, () -> sendBossMessage("我又要释放拟态黑洞了，注意一下，我保证这是最后一次"));
        scheduleAtMusicSecond(153.0F, () -> sendBossMessage("最后的攻势要来了，祝你好运"));
    }

    /**
     * Rounds to the nearest tick and never goes below 1. For example, 117.0 seconds becomes tick
     * 2340.
     */
    private void scheduleAtMusicSecond(float second, Runnable action) {
        int tick = Math.max(1, Math.round(second * 20.0F));
        this.bgmEvents.add(new BgmTimelineEvent(tick, action));
    }

    /**
     * Loops rather than checking once, so several events due at the same time all run together,
     * including on the update after a load.
     */
    private void processBgmTimeline() {
        while (this.nextBgmEventIndex < this.bgmEvents.size()
                && this.musicTick >= this.bgmEvents.get(this.nextBgmEventIndex).tick) {
            BgmTimelineEvent event = this.bgmEvents.get(this.nextBgmEventIndex++);
            event.action.run();
        }
    }

    /**
     * Reads the synced copy, not the server field.
     */
    public int getMusicTick() {
        return this.f_19804_.m_135370_(MUSIC_TICK);
    }

    /** 向 128 格内玩家发送 BOSS 台词; 静默撤离时不发送。 */
    private void sendBossMessage(String msg) {
        // Sends only to players within 128 blocks, with each line prefixed by a fixed formatted
        // tag.
        if (this.silentRecall) return;
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        Component component = Component.m_237113_("\u00A74[\u674E\u6587\u6708] \u00A7f" + msg);
        double maxDistSq = 128.0 * 128.0;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(this) <= maxDistSq) player.m_213846_(component);
        }
    }

    /**
     * 登场演出: 在指定 tick 数内关闭 AI 并原地静止, 期间不推进战斗与音乐时间轴。
     */
    public void beginIntroHold(int ticks) {
        // Negative input is treated as 0, which starts no hold.
        this.introHoldTicks = Math.max(0, ticks);
        if (this.introHoldTicks > 0) {
            this.m_21557_(true);   // 关闭 AI
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        }
    }

    @Override
    public void m_8107_() {
        // 护盾阶段血量归零时兜底扣层, 避免死亡
        if (!this.m_9236_().f_46443_ && !isTrueHpExposed() && this.m_21223_() <= 0.0F)
            recoverHiddenHealth();
        // The health guard runs before the parent update so a layer break happens first. Past the
        // client check, the update runs in this order: farewell, intro hold, landing checks,
        // cooldowns and music, timeline, despawn check, music sync, attack tick and knockback.
        super.m_8107_();
        if (this.m_9236_().f_46443_) return;
        if (this.farewellActive) {
            tickFarewell();
            return;
        }
        // 登场演出期间原地静止, 不推进音乐时间轴
        if (this.introHoldTicks > 0) {
            // With a hold of 3, the first two updates return early; the third reaches 0, restores
            // AI and carries on within the same update.
            this.introHoldTicks--;
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
            if (this.introHoldTicks > 0) return;
            this.m_21557_(false);   // 演出结束, 恢复 AI
            origincore.LOGGER.info("[Liwenyue] 三阶段登场演出结束, 音乐响起");
        }
        // 黑洞结束后: 落地前免疫摔落, 离地后再触地(或超时)时结算
        if (this.conversionFallImmune) {
            this.f_19789_ = 0.0F;
            this.landingWaitTicks++;
            if (!this.m_20096_()) this.sawAirAfterConversion = true;
            // 已离地又重新触地, 或等待超时
            if ((this.m_20096_() && this.sawAirAfterConversion) || this.landingWaitTicks >= LANDING_REVEAL_TIMEOUT) {
                boolean reveal = this.revealHpOnNextLanding;
                this.conversionFallImmune = false;
                this.sawAirAfterConversion = false;
                this.landingWaitTicks = 0;
                this.revealHpOnNextLanding = false;
                if (reveal) revealTrueHealth();
            }
        }
        if (this.teleportCooldown > 0) this.teleportCooldown--;
        if (this.attackCooldown > 0) this.attackCooldown--;
        this.musicTick++;
        this.f_19804_.m_135381_(MUSIC_TICK, this.musicTick);

        // Checked for liveness because timeline actions can begin a conversion.
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            processBgmTimeline();
        }

        // The range check runs only when f_19797_ is a multiple of 20. Despawning returns at once
        // so nothing further runs on a removed entity.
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

        BossMusicSync.tick(this, 4);

        // Only one routine runs per update, chosen by the current state value.
        if (isAttacking()) {
            if (getAttackState() == ATTACK_STATE_1) tickAttackOne();
            else if (getAttackState() == ATTACK_STATE_2) tickAttackTwo();
            else if (getAttackState() == ATTACK_STATE_3) tickAttackThree();
            else if (getAttackState() == ATTACK_STATE_4) tickAttackFour();
            else if (getAttackState() == ATTACK_STATE_5) tickAttackFive();
            else if (getAttackState() == ATTACK_STATE_6) tickAttackSix();
            else if (getAttackState() == ATTACK_STATE_7) tickAttackSeven();
            else if (getAttackState() == ATTACK_STATE_8) tickAttackEight();
            else if (getAttackState() == ATTACK_STATE_CONVERSION) tickConversion();
        }

        // Runs after the attack tick, so the knockback started by a slam gets its second step in
        // the same update.
        tickForcedKnockback();
    }

    /**
     * Stops the music before removal and drops no rewards.
     */
    private void onNoPlayerDespawn() {
        BossMusicSync.stop(this);
        origincore.LOGGER.info("[Liwenyue] 三阶段: 附近 8 区块内持续无玩家, 自我消失");
        this.m_146870_();
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // During the farewell every damage source is refused.
        return this.farewellActive || super.m_6673_(source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // 离别独白期间不受伤害
        if (this.farewellActive) return false;
        // 盾层已尽但真实血量尚未暴露时免疫伤害
        if (!this.m_9236_().f_46443_ && !isTrueHpExposed() && getShieldLayers() <= 0) return false;
        // 攻击 2 / 3 前段伤害减半
        if (!this.m_9236_().f_46443_ && isHalfDamageWindow()) amount *= 0.5F;
        return super.m_6469_(source, amount);
    }

    @Override
    protected SoundEvent m_5592_() {
        // Returns no sound event.
        return null;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // 离别期间 / 黑洞结束后落地前不结算摔落
        if (this.farewellActive || this.conversionFallImmune) {
            this.f_19789_ = 0.0F;
            return false;
        }
        return super.m_142535_(fallDistance, multiplier, source);
    }

    private boolean isHalfDamageWindow() {
        int state = getAttackState();
        // Inclusive bounds: attack 2 ticks 0 to 20 and attack 3 ticks 0 to 20.
        if (state == ATTACK_STATE_2) return this.attackTick <= ATTACK_2_RESIST_TICKS;
        if (state == ATTACK_STATE_3) return this.attackTick <= ATTACK_3_RESIST_TICKS;
        return false;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Returns before the parent handler in every branch, so the boss is never removed through
        // the parent's dying logic; it leaves only through vanishAfterFarewell or a despawn path.
        if (this.m_9236_().f_46443_) return;
        // 护盾阶段: 死亡即视为碎盾, 扣一层盾而不是死亡
        if (!isTrueHpExposed()) {
            if (getShieldLayers() > 0) breakShieldLayer(); else recoverHiddenHealth();
            return;
        }
        // 真实血量耗尽: 静默撤离时直接消失, 否则进入离别独白
        if (this.silentRecall) vanishAfterFarewell();
        else beginFarewell();
    }

    /** 离别期间反复强制保底 1 血 */
    private void lockFarewellHealth() {
        // Clears the same dying fields as the shield break, then pins health at 1.
        this.f_20890_ = false;
        this.f_20919_ = 0;
        this.m_21153_(1.0F);
    }

    /** 真血耗尽: 锁 1 血, 无敌并关闭 AI, 开始离别独白 */
    private void beginFarewell() {
        // Health is locked and invulnerability set even on a repeat call; only the first call
        // clears the target, ends any attack and starts the lines.
        lockFarewellHealth();
        this.m_20331_(true);   // 无敌
        if (this.farewellActive) return;   // 已在播 → 只续锁不重播独白
        this.farewellActive = true;
        this.farewellTicks = 0;
        this.farewellLine = 0;
        this.m_21557_(true);
        this.m_6710_(null);
        endAttack();
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        origincore.LOGGER.info("[Liwenyue] 三阶段真血耗尽, 锁在 1 点并进入无敌谢幕");
    }

    private void tickFarewell() {
        // Everything is re-forced every update, and the early return in m_8107_ keeps the music
        // timeline, attacks and despawn checks from running meanwhile. Lines go out at ticks 40 to
        // 240 and the boss vanishes at 260.
        lockFarewellHealth();   // 每 tick 反复钉死 1 血, 本体不亡
        this.m_20331_(true);
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.f_19789_ = 0.0F;
        if (isAttacking()) endAttack();
        BossMusicSync.tick(this, 4);
        this.farewellTicks++;
        while (this.farewellLine < FAREWELL_LINES.length
                && this.farewellTicks >= FAREWELL_LINE_TICKS[this.farewellLine]) {
            sendBossMessage(FAREWELL_LINES[this.farewellLine]);
            this.farewellLine++;
        }
        if (this.farewellTicks >= FAREWELL_VANISH_TICK) vanishAfterFarewell();
    }

    /** 谢幕结束: 掉落奖励物品与粒子效果, 停止音乐并移除自身 */
    private void vanishAfterFarewell() {
        // Drops 2 to 5 stacks of one reward (2 plus a random 0 to 3) and one of the other. Items
        // and particles appear only on the server, while music stop and removal run on both sides.
        if (this.m_9236_() instanceof ServerLevel sl) {
            int stars = 2 + this.f_19796_.m_188503_(4);
            for (int i = 0; i < stars; i++) this.m_19983_(new ItemStack(ModItems.SEA_OF_STARS.get()));
            this.m_19983_(new ItemStack(ModItems.DREAM_OF_AN_INFINITE_FUTURE.get()));
            double px = this.m_20185_(), py = this.m_20186_() + this.m_20206_() * 0.55, pz = this.m_20189_();
            sl.m_8767_(ParticleTypes.f_123810_, px, py, pz, 72, 0.45, 0.75, 0.45, 0.06);
            sl.m_8767_(ParticleTypes.f_123796_, px, py, pz, 28, 0.35, 0.55, 0.35, 0.02);
        }
        BossMusicSync.stop(this);
        this.m_146870_();
    }

    /**
     * Ignored during the farewell so the closing sequence always completes.
     */
    @Override
    public void despawnByRangeGuard() {
        // 离别期间不因范围检查而消失
        if (this.farewellActive) return;
        onNoPlayerDespawn();
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            if (!this.shieldInitialized) {
                // 首次入世: 建层/染色/满血起第一层
                initShields();
            } else if (isTrueHpExposed()) {
                // 重新加载: 仅调和血条上限, 当前血由 NBT 保留
                applyMaxHealth(TRUE_HEALTH, false);
            } else {
                applyMaxHealth(SHIELD_LAYER_HP, false);
            }
            BossSummonGuard.onBossJoinServer(this);
            BossRangeGuard.onBossJoinServer(this);
        }
    }

    @Override
    public void onRemovedFromWorld() {
        // The black hole is a separate entity, so it is discarded before the boss leaves;
        // otherwise it would outlive the boss.
        discardConversionHole();
        super.onRemovedFromWorld();
        BossSummonGuard.onEntityLeaveWorld(this);
        BossRangeGuard.onBossLeaveServer(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with no transition time, whose animation is chosen by animPredicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::animPredicate));
    }

    private PlayState animPredicate(AnimationState<LiwenyueThree> state) {
        // The key is -1 when moving and idle, 0 when standing idle, or the attack state otherwise.
        // A key change forces a reset, so each new attack plays its held animation from the start
        // instead of staying on the previous final frame.
        int key = getAttackState();
        if (key == ATTACK_STATE_NONE) {
            key = state.isMoving() ? -1 : 0;
        }
        if (key != this.lastAnimKey) {
            state.getController().forceAnimationReset();
            this.lastAnimKey = key;
        }
        if (getAttackState() == ATTACK_STATE_1) return state.setAndContinue(ATTACK_1_ANIM);
        if (getAttackState() == ATTACK_STATE_2) return state.setAndContinue(ATTACK_2_ANIM);
        if (getAttackState() == ATTACK_STATE_3) return state.setAndContinue(ATTACK_3_ANIM);
        if (getAttackState() == ATTACK_STATE_4) return state.setAndContinue(ATTACK_4_ANIM);
        if (getAttackState() == ATTACK_STATE_5) return state.setAndContinue(ATTACK_5_ANIM);
        if (getAttackState() == ATTACK_STATE_6) return state.setAndContinue(ATTACK_6_ANIM);
        if (getAttackState() == ATTACK_STATE_7) return state.setAndContinue(ATTACK_7_ANIM);
        if (getAttackState() == ATTACK_STATE_8) return state.setAndContinue(ATTACK_8_ANIM);
        if (getAttackState() == ATTACK_STATE_CONVERSION) return state.setAndContinue(CONVERSION_ANIM);
        if (state.isMoving()) return state.setAndContinue(MOVE_ANIM);
        return state.setAndContinue(NORMAL_ANIM);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
