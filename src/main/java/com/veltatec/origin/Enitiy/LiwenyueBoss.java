/*
 * Drives a first-phase boss mob that, whenever it has a live target and no cooldown, picks one of
 * three timed attacks at random and runs it tick by tick on the server. The attack number lives in
 * synced entity data, so one value steers the server timeline, the goal that holds the attack
 * open, and the client animation choice. attackTick, attackCooldown and the sword and arrow lists
 * are shared between the attack goal and the per-tick step, which advances the timeline, fires
 * summoned projectiles and handles idle despawn. On death it discards its swords, messages nearby
 * players and schedules a next-phase entity after a delay.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.network.BossMusicSync;
import com.veltatec.origin.network.ModNetworking;
import com.veltatec.origin.origincore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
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
 * 李文月（一阶段）
 * 随机三段攻击：1段飞剑 / 2段左右弓扇 / 3段闪电环。
 * 每段开始时若与目标距离超过 10 格则先瞬移至目标附近。
 */
public class LiwenyueBoss extends Monster implements GeoEntity, RangeGuardedBoss {
    /**
     * Distance in blocks at which walking toward the target stops and the boss only turns to face
     * it.
     */
    private static final double ATTACK_RANGE = 3.5;
    /** 超过该距离立即瞬移 */
    private static final double TELEPORT_RANGE = 10.0;
    /**
     * The path to the target is rebuilt at most once per this many calls of walkTowardTarget,
     * unless the current path has already finished.
     */
    private static final int DETACHED_WALK_REPATH_INTERVAL = 10;
    private static final double DETACHED_WALK_SPEED = 1.0;
    /**
     * Attack 1 ends at tick 65 and then blocks a new attack for 15 ticks, though its swords keep
     * firing after it ends.
     */
    private static final int ATTACK_DURATION = 65;
    private static final int ATTACK_COOLDOWN = 15;
    // 攻击第 25 tick（1.25s）召唤幻影飞剑
    private static final int PHANTOM_SWORD_SUMMON_TICK = 25;
    /**
     * Twelve swords on a circle sit 30 degrees apart; with one fired every 4 ticks a full set
     * takes 48 ticks to empty, so firing runs from tick 25 of attack 1 to about tick 73, past the
     * attack's end.
     */
    private static final int PHANTOM_SWORD_COUNT = 12;
    private static final int PHANTOM_SWORD_FIRE_INTERVAL = 4;
    private static final float PHANTOM_SWORD_SPEED = 4.0f;
    private static final double PHANTOM_SWORD_RADIUS = 5.5;
    /**
     * Values held in the synced ATTACK_STATE: 0 means idle, and 1 to 3 select the attack and its
     * animation.
     */
    public static final int ATTACK_STATE_NONE = 0;
    public static final int ATTACK_STATE_1 = 1;
    public static final int ATTACK_STATE_2 = 2;
    public static final int ATTACK_STATE_3 = 3;
    /**
     * Attack 3 lasts 50 ticks and then sets a 60-tick cooldown.
     */
    private static final int ATTACK_3_DURATION = 50;
    private static final int ATTACK_3_COOLDOWN = 60;
    /**
     * The lightning window covers ticks 5 to 39; damage lands when (tick - 5) is a multiple of 4,
     * i.e. ticks 5, 9, ... 37, which is nine hits of 25 each for a player who stays inside the
     * 12-block ring.
     */
    private static final int LIGHTNING_START_TICK = 5;
    private static final int LIGHTNING_END_TICK = 40;
    private static final int LIGHTNING_DAMAGE_INTERVAL = 4;
    private static final float LIGHTNING_DAMAGE = 25.0f;
    private static final double LIGHTNING_RING_RADIUS = 12.0;
    private static final int LIGHTNING_RING_PARTICLES = 60;
    /**
     * Attack 2 lasts 76 ticks: the right fan is spawned at tick 1 and fired one arrow per tick at
     * 23, 24 and 25; the left fan is spawned at 53 and fired at 58, 59 and 60.
     */
    private static final int ATTACK_2_DURATION = 76;
    private static final int ATTACK_2_COOLDOWN = 60;
    private static final int[] RIGHT_FIRE_TICKS = {23, 24, 25};
    private static final int LEFT_SPAWN_TICK = 53;
    private static final int[] LEFT_FIRE_TICKS = {58, 59, 60};
    /**
     * Arrows start 2.2 blocks from the boss, spread 30 degrees apart, and land 1 block apart on
     * either side of the target's block.
     */
    private static final double ARROW_FAN_RADIUS = 2.2;
    private static final double ARROW_FAN_ANGLE = 30.0;
    private static final double ARROW_LAND_OFFSET = 1.0;
    /**
     * The idle count grows by 20 at each 20-tick check that finds no nearby player, so five failed
     * checks in a row (100) remove the boss.
     */
    private static final int NO_PLAYER_DESPAWN_DELAY = 100;
    private int despawnIdleTicks = 0;
    /**
     * Every 100 ticks the error flash is bound for 200 ticks, but only if the entity does not
     * already have one, so the effect is kept up without stacking.
     */
    private static final int ERROR_FLASH_BIND_DURATION = 200;
    private static final int ERROR_FLASH_REBIND_INTERVAL = 100;

    private static final RawAnimation NORMAL_ANIM = RawAnimation.begin().thenLoop("normal_state");
    private static final RawAnimation SAIL_ANIM = RawAnimation.begin().thenLoop("sail");
    private static final RawAnimation ATTACK_1_ANIM = RawAnimation.begin().thenPlay("attack_1");
    private static final RawAnimation ATTACK_2_ANIM = RawAnimation.begin().thenPlay("attack_2");
    private static final RawAnimation ATTACK_3_ANIM = RawAnimation.begin().thenPlay("attack_3");

    /**
     * Synced from server to client; the client-side animation predicate reads it, while the server
     * writes it only through setAttackState.
     */
    private static final EntityDataAccessor<Integer> ATTACK_STATE =
            SynchedEntityData.m_135353_(LiwenyueBoss.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int attackTick = 0;
    private int attackCooldown = 0;
    private int walkRepathCooldown = 0;
    private boolean hitDealt = false;
    /**
     * Each fan holds the three arrows spawned for one side; fireArrow indexes into it, and both
     * fans are cleared at each attack start and end.
     */
    private List<PureWhiteArrow> rightArrowFan = null;
    private List<PureWhiteArrow> leftArrowFan = null;
    /** 上一段攻击编号，用于禁止同一段连续重复。 */
    private int lastAttackState = 0;
    /**
     * Non-null only while summoned swords remain; the per-tick step fires from it and drops dead
     * entries, and setting it back to null ends the walking phase that follows attack 1.
     */
    private List<LiwenyuePhantomSword> phantomSwords = null;
    /**
     * Counts ticks since the swords were summoned; summonPhantomSwords resets it to 0, so the
     * first sword fires 4 ticks later.
     */
    private int phantomSwordFireTimer = 0;
    /**
     * Ensures swords are summoned once per attack 1 even if tick 25 is seen again; beginAttack
     * resets it.
     */
    private boolean phantomSwordsSummoned = false;
    /** 死亡后一二阶段衔接延迟（50t）。 */
    private static final int PHASE_TWO_SPAWN_DELAY = 50;

    public LiwenyueBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 500;
    }

    /**
     * Attribute defaults for registration: starts from the base monster set and overrides six
     * values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22284_, 25.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22278_, 999.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the attack state with 0 (idle) as its default, so every new instance starts
        // without an attack.
        this.f_19804_.m_135372_(ATTACK_STATE, ATTACK_STATE_NONE);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Saves the four attack counters so a reloaded boss resumes mid-attack; the sword and
        // arrow lists stay in memory only.
        super.m_7380_(compound);
        compound.m_128405_("AttackCooldown", this.attackCooldown);
        compound.m_128405_("AttackState", getAttackState());
        compound.m_128405_("AttackTick", this.attackTick);
        compound.m_128405_("LastAttackState", this.lastAttackState);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // Keys absent from the tag read as 0, which restores an idle boss with no cooldown and no
        // previous attack.
        super.m_7378_(compound);
        this.attackCooldown = compound.m_128451_("AttackCooldown");
        setAttackState(compound.m_128451_("AttackState"));
        this.attackTick = compound.m_128451_("AttackTick");
        this.lastAttackState = compound.m_128451_("LastAttackState");
    }

    @Override
    protected void m_8099_() {
        // Targeting first answers whatever hurt the boss, then falls back to the nearest player
        // that passes the selector test.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this, Player.class, 10, true, false,
                entity -> EntitySelector.f_20406_.test(entity)));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The attack goal sits at priority 1, just after floating, so it outranks looking around
        // while an attack runs.
        this.f_21345_.m_25352_(1, new LiwenyueRandomAttackGoal());
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    /**
     * This goal only starts and holds an attack. The per-tick step applies the attack's effects
     * and ends it by clearing the state, which in turn lets this goal stop.
     */
    private class LiwenyueRandomAttackGoal extends Goal {
        @Override
        public boolean m_8036_() {
            LivingEntity target = LiwenyueBoss.this.m_5448_();
            return target != null
                    && target.m_6084_()
                    && !LiwenyueBoss.this.isAttacking()
                    && LiwenyueBoss.this.attackCooldown <= 0;
        }

        @Override
        public boolean m_8045_() {
            return LiwenyueBoss.this.isAttacking();
        }

        @Override
        public void m_8056_() {
            LivingEntity target = LiwenyueBoss.this.m_5448_();
            if (target == null || !target.m_6084_()) {
                return;
            }
            if (LiwenyueBoss.this.m_20270_(target) > TELEPORT_RANGE) {
                LiwenyueBoss.this.teleportNearTarget(target);
            }
            // 每次开技能前重置上一把弓扇残留，避免“上一技能弓矢”跨段保留
            LiwenyueBoss.this.rightArrowFan = null;
            LiwenyueBoss.this.leftArrowFan = null;
            // Rolls 1..3, and a repeat of the last attack is shifted to the next one in the cycle,
            // e.g. last 3 and roll 3 gives 3 % 3 + 1 = 1. Because of the shift, after attack 1 the
            // next attack is 2 two times in three and 3 one time in three.
            int next = LiwenyueBoss.this.f_19796_.m_188503_(3) + 1;
            if (next == LiwenyueBoss.this.lastAttackState) {
                next = (next % 3) + 1;
            }
            LiwenyueBoss.this.lastAttackState = next;
            if (next == ATTACK_STATE_1) {
                LiwenyueBoss.this.beginAttack(ATTACK_STATE_1);
            } else if (next == ATTACK_STATE_2) {
                LiwenyueBoss.this.beginAttack(ATTACK_STATE_2);
            } else {
                LiwenyueBoss.this.beginAttack(ATTACK_STATE_3);
            }
        }

        @Override
        public void m_8037_() {
            LivingEntity target = LiwenyueBoss.this.m_5448_();
            if (target != null && target.m_6084_()) {
                LiwenyueBoss.this.faceTarget(target);
            }
        }
    }

    /**
     * True while the boss should walk: when idle with swords still left from attack 1, or during
     * the lightning window of attack 3. During attacks 1 and 2 themselves it returns false, so the
     * boss stands still.
     */
    public boolean isDetachedSkillPeriod() {
        int state = getAttackState();
        if (state == ATTACK_STATE_NONE) {
            return phantomSwords != null && !phantomSwords.isEmpty();
        }
        if (state == ATTACK_STATE_3) {
            return attackTick >= LIGHTNING_START_TICK && attackTick < LIGHTNING_END_TICK;
        }
        return false;
    }

    /**
     * Follows the target during the walking periods: stops within 3.5 blocks and only turns,
     * otherwise re-paths when the countdown reaches zero or navigation reports it is done.
     * Example: after a path is set the countdown is 10, so the next nine calls just count down and
     * the tenth asks for a new path.
     */
    private void walkTowardTarget() {
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            this.m_21573_().m_26573_();
            return;
        }
        double dist = this.m_20270_(target);
        if (dist <= ATTACK_RANGE) {
            this.m_21573_().m_26573_();
            faceTarget(target);
            return;
        }

        if (walkRepathCooldown > 0) {
            walkRepathCooldown--;
        }
        if (walkRepathCooldown <= 0 || this.m_21573_().m_26571_()) {
            this.m_21573_().m_5624_(target, DETACHED_WALK_SPEED);
            walkRepathCooldown = DETACHED_WALK_REPATH_INTERVAL;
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
     * Stops navigation and resets the per-attack counters before publishing the new state, so the
     * per-tick step runs the timeline from tick 0.
     */
    private void beginAttack(int state) {
        this.m_21573_().m_26573_();
        this.attackTick = 0;
        this.hitDealt = false;
        this.phantomSwordsSummoned = false;
        setAttackState(state);
    }

    /**
     * Clears the state, which ends the goal, and both fans; it leaves phantomSwords alone so
     * summoned swords keep firing after attack 1 ends.
     */
    private void endAttack() {
        setAttackState(ATTACK_STATE_NONE);
        this.attackTick = 0;
        this.hitDealt = false;
        this.rightArrowFan = null;
        this.leftArrowFan = null;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        if (!this.m_9236_().f_46443_) {
            if (this.f_19797_ % 20 == 0) {
                if (BossRangeGuard.hasPlayerWithin(this)) {
                    this.despawnIdleTicks = 0;
                } else {
                    this.despawnIdleTicks += 20;
                    if (this.despawnIdleTicks >= NO_PLAYER_DESPAWN_DELAY) {
                        onNoPlayerDespawn();
                        // Returning here skips the rest of the step for the entity that was just
                        // discarded.
                        return;
                    }
                }
            }
            BossMusicSync.tick(this, 2);
            if (this.f_19797_ % ERROR_FLASH_REBIND_INTERVAL == 0 && !EntityErrorFlash.hasErrorFlash(this)) {
                EntityErrorFlash.bind(this, ERROR_FLASH_BIND_DURATION);
            }
            // The fire timer advances before the check, so swords leave at timer 4, 8, ... and a
            // list of 12 empties after 48 ticks; swords that died on their own are pruned so they
            // are not picked again.
            if (this.phantomSwords != null) {
                this.phantomSwordFireTimer++;
                if (this.phantomSwordFireTimer % PHANTOM_SWORD_FIRE_INTERVAL == 0) {
                    this.fireRandomPhantomSword();
                }
                this.phantomSwords.removeIf(s -> s == null || !s.m_6084_());
                if (this.phantomSwords.isEmpty()) {
                    this.phantomSwords = null;
                }
            }
            // attackTick is raised before any check, so the first step after beginAttack sees tick
            // 1, which is when attack 2 spawns its right fan.
            if (this.isAttacking()) {
                this.attackTick++;
                LivingEntity target = this.m_5448_();
                if (target != null && target.m_6084_()) {
                    this.faceTarget(target);
                }
                if (this.getAttackState() == ATTACK_STATE_1) {
                    // Swords are summoned once, at tick 25, and only if the target is a live
                    // player; otherwise attack 1 plays out with no swords.
                    if (this.attackTick == PHANTOM_SWORD_SUMMON_TICK && !this.phantomSwordsSummoned) {
                        this.phantomSwordsSummoned = true;
                        this.summonPhantomSwords();
                    }
                    if (this.attackTick >= ATTACK_DURATION) {
                        this.endAttack();
                        this.attackCooldown = ATTACK_COOLDOWN;
                    }
                } else if (this.getAttackState() == ATTACK_STATE_2) {
                    // 弓类：先后在右侧、左侧生成三支扇形箭，再逐支发射
                    if (this.attackTick == 1) {
                        this.spawnArrowFan(true);
                    } else if (this.attackTick >= RIGHT_FIRE_TICKS[0] && this.attackTick <= RIGHT_FIRE_TICKS[2]) {
                        this.fireArrow(this.rightArrowFan, this.attackTick - RIGHT_FIRE_TICKS[0]);
                    } else if (this.attackTick == LEFT_SPAWN_TICK) {
                        this.spawnArrowFan(false);
                    } else if (this.attackTick >= LEFT_FIRE_TICKS[0] && this.attackTick <= LEFT_FIRE_TICKS[2]) {
                        this.fireArrow(this.leftArrowFan, this.attackTick - LEFT_FIRE_TICKS[0]);
                    }
                    if (this.attackTick >= ATTACK_2_DURATION) {
                        this.endAttack();
                        this.attackCooldown = ATTACK_2_COOLDOWN;
                    }
                } else if (this.getAttackState() == ATTACK_STATE_3) {
                    // Ring particles are drawn on even ticks, and damage follows the 4-tick
                    // cadence counted from tick 5.
                    if (this.attackTick >= LIGHTNING_START_TICK && this.attackTick < LIGHTNING_END_TICK) {
                        if (this.attackTick % 2 == 0) {
                            this.spawnLightningRing();
                        }
                        if ((this.attackTick - LIGHTNING_START_TICK) % LIGHTNING_DAMAGE_INTERVAL == 0) {
                            this.strikeLightningInRing();
                        }
                    }
                    if (this.attackTick >= ATTACK_3_DURATION) {
                        this.endAttack();
                        this.attackCooldown = ATTACK_3_COOLDOWN;
                    }
                }
            }
            // Outside the walking periods navigation is stopped every tick, which keeps the boss
            // in place during attacks 1 and 2 and the rest of attack 3.
            if (this.isDetachedSkillPeriod()) {
                walkTowardTarget();
            } else {
                this.m_21573_().m_26573_();
            }
        }
    }

    /**
     * Sets the body, head and facing yaw, along with their stored counterparts, straight to the
     * target so the boss snaps round instead of turning gradually. Example: a target straight
     * along +z gives atan2(1, 0) = 90 degrees, minus 90 = yaw 0.
     */
    private void faceTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        float targetYRot = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        this.m_146922_(targetYRot);
        this.f_19859_ = targetYRot;
        this.m_5618_(targetYRot);
        this.f_20884_ = targetYRot;
        this.m_5616_(targetYRot);
        this.f_20886_ = targetYRot;
        this.m_21563_().m_24960_(target, 360.0f, 360.0f);
    }

    /**
     * The landing height is the top of the block under the target. It tries a ring 3 to 6 blocks
     * out, then 2 to 8 blocks, then the target's own block; if none qualify, or the height is
     * outside the world's build limits, the boss stays where it is.
     */
    private void teleportNearTarget(LivingEntity target) {
        BlockPos groundPos = target.m_20183_().m_7495_();
        int y = groundPos.m_123342_() + 1;
        if (y < this.m_9236_().m_141937_() + 1 || y > this.m_9236_().m_151558_() - 2) {
            return;
        }

        if (tryTeleportRing(target, y, 3.0, 3.0)) {
            return;
        }
        if (tryTeleportRing(target, y, 2.0, 6.0)) {
            return;
        }

        BlockPos feet = target.m_20183_();
        if (isSafeTeleportSpot(feet)) {
            doTeleport(feet.m_123341_(), y, feet.m_123343_());
        }
    }

    /**
     * Takes up to 24 random samples, with the angle uniform on the circle and the radius between
     * minRadius and minRadius + radiusSpread, rounded to a block. Example: radius 4 at angle 0
     * gives x = target x + 4 and z = target z.
     */
    private boolean tryTeleportRing(LivingEntity target, int y, double minRadius, double radiusSpread) {
        for (int i = 0; i < 24; i++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double radius = minRadius + this.f_19796_.m_188500_() * radiusSpread;
            int x = target.m_146903_() + (int) Math.round(Math.cos(angle) * radius);
            int z = target.m_146907_() + (int) Math.round(Math.sin(angle) * radius);
            BlockPos foot = new BlockPos(x, y, z);
            if (isSafeTeleportSpot(foot)) {
                doTeleport(x, y, z);
                return true;
            }
        }
        return false;
    }

    /**
     * A spot qualifies when the block below passes a solidity test and both the foot and head
     * blocks are empty, giving room for a two-block-tall body.
     */
    private boolean isSafeTeleportSpot(BlockPos foot) {
        return this.m_9236_().m_8055_(foot.m_7495_()).m_280296_()
                && this.m_9236_().m_46859_(foot)
                && this.m_9236_().m_46859_(foot.m_7494_());
    }

    /**
     * Centers the boss on the block and spawns a particle burst at the new spot, on the server
     * only.
     */
    private void doTeleport(int x, int y, int z) {
        this.m_6021_(x + 0.5, y, z + 0.5);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.1);
        }
    }

    /**
     * Spawns three held arrows on one side of the boss, each given a landing point near the
     * target; they wait until fireArrow launches them. It needs a player target, otherwise the fan
     * stays null and its fire ticks do nothing.
     */
    private void spawnArrowFan(boolean right) {
        LivingEntity target = this.m_5448_();
        if (!(target instanceof Player player)) {
            return;
        }
        float yawRad = this.m_146908_() * (float) (Math.PI / 180.0);
        // The forward vector comes from the yaw, and dir is that vector turned 90 degrees.
        // Example: yaw 0 gives forward (0, 0, 1), right side (-1, 0, 0) and left side (1, 0, 0).
        Vec3 forward = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad));
        Vec3 dir = right ? new Vec3(-forward.f_82481_, 0, forward.f_82479_) : new Vec3(forward.f_82481_, 0, -forward.f_82479_);

        List<PureWhiteArrow> fan = new ArrayList<>();
        BlockPos under = player.m_20183_().m_7495_();
        // 落点以目标脚底方块中心为基准
        double baseX = under.m_123341_() + 0.5;
        double baseY = under.m_123342_() + 1.0; // 站在脚底方块上的高度
        double baseZ = under.m_123343_() + 0.5;
        // i = -1, 0 and 1 rotate dir by -30, 0 and +30 degrees, fanning the spawn points 2.2
        // blocks out at 55% of the boss's height.
        for (int i = -1; i <= 1; i++) {
            double rad = Math.toRadians(i * ARROW_FAN_ANGLE);
            double c = Math.cos(rad);
            double s = Math.sin(rad);
            Vec3 rot = new Vec3(
                    dir.f_82479_ * c + dir.f_82481_ * s,
                    0,
                    -dir.f_82479_ * s + dir.f_82481_ * c
            );
            Vec3 spawn = this.m_20182_().m_82520_(0, this.m_20206_() * 0.55, 0).m_82549_(rot.m_82490_(ARROW_FAN_RADIUS));
            // Landing points shift along dir by -1, 0 and +1 block from the center of the block
            // under the target, so the three arrows land in a line rather than on one spot.
            double sideOffset = i * ARROW_LAND_OFFSET;
            double targetX = baseX + dir.f_82479_ * sideOffset;
            double targetZ = baseZ + dir.f_82481_ * sideOffset;
            PureWhiteArrow arrow = new PureWhiteArrow(ModEnitiyRegister.PURE_WHITE_ARROW.get(), this.m_9236_(), this);
            arrow.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
            arrow.setTargetPoint(targetX, baseY, targetZ);
            this.m_9236_().m_7967_(arrow);
            fan.add(arrow);
        }
        if (right) {
            this.rightArrowFan = fan;
        } else {
            this.leftArrowFan = fan;
        }
    }

    /**
     * Ignores a missing fan, an index out of range or an arrow that already died, so a fan that
     * failed to spawn simply skips its fire ticks.
     */
    private void fireArrow(List<PureWhiteArrow> fan, int index) {
        if (fan == null || index < 0 || index >= fan.size()) {
            return;
        }
        PureWhiteArrow arrow = fan.get(index);
        if (arrow == null || !arrow.m_6084_()) {
            return;
        }
        arrow.launch();
    }

    /**
     * Places 12 swords evenly on a 5.5-block circle around the player, raised above the player's
     * feet, each owned by the boss, with a random opaque color and damage of 0.05 times a player
     * stat; the new list replaces any previous one.
     */
    private void summonPhantomSwords() {
        LivingEntity target = this.m_5448_();
        if (!(target instanceof Player player) || !player.m_6084_()) {
            return;
        }
        this.phantomSwords = new ArrayList<>();
        this.phantomSwordFireTimer = 0;
        for (int i = 0; i < PHANTOM_SWORD_COUNT; i++) {
            double angle = Math.PI * 2.0 * i / PHANTOM_SWORD_COUNT;
            double x = player.m_20185_() + Math.cos(angle) * PHANTOM_SWORD_RADIUS;
            double y = player.m_20186_() + player.m_20192_() * 0.8;
            double z = player.m_20189_() + Math.sin(angle) * PHANTOM_SWORD_RADIUS;
            LiwenyuePhantomSword sword = new LiwenyuePhantomSword(ModEnitiyRegister.LIWENYUE_PHANTOM_SWORD.get(), this.m_9236_());
            sword.m_6034_(x, y, z);
            sword.setShooter(this);
            // The alpha bits are forced to 0xFF and the low 24 bits are random, so the color is
            // always fully opaque.
            sword.setColor(0xFF000000 | this.f_19796_.m_188503_(0x1000000));
            sword.setDamage(player.m_21233_() * 0.05);
            sword.aimImmediately(player);
            this.m_9236_().m_7967_(sword);
            this.phantomSwords.add(sword);
        }
    }

    /**
     * Takes a random sword out of the list before checking it, so a dead sword is dropped without
     * a shot. A live sword is sent at the player with speed 4 and no spread; with no live player
     * target it is discarded instead.
     */
    private void fireRandomPhantomSword() {
        if (this.phantomSwords == null || this.phantomSwords.isEmpty()) {
            return;
        }
        int idx = this.f_19796_.m_188503_(this.phantomSwords.size());
        LiwenyuePhantomSword sword = this.phantomSwords.remove(idx);
        if (sword == null || !sword.m_6084_()) {
            return;
        }
        LivingEntity target = this.m_5448_();
        if (target instanceof Player player && player.m_6084_()) {
            double dx = player.m_20185_() - sword.m_20185_();
            double dy = player.m_20186_() + player.m_20192_() * 0.5 - sword.m_20186_();
            double dz = player.m_20189_() - sword.m_20189_();
            sword.m_6686_(dx, dy, dz, PHANTOM_SWORD_SPEED, 0.0f);
        } else {
            sword.m_146870_();
        }
    }

    /**
     * Draws 60 particles 6 degrees apart on a 12-block circle one block above the boss's feet,
     * outlining the area the damage test reaches.
     */
    private void spawnLightningRing() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        double cx = this.m_20185_();
        double cy = this.m_20186_() + 1.0;
        double cz = this.m_20189_();
        for (int i = 0; i < LIGHTNING_RING_PARTICLES; i++) {
            double angle = Math.PI * 2.0 * i / LIGHTNING_RING_PARTICLES;
            serverLevel.m_8767_(ParticleTypes.f_175830_,
                    cx + Math.cos(angle) * LIGHTNING_RING_RADIUS,
                    cy,
                    cz + Math.sin(angle) * LIGHTNING_RING_RADIUS,
                    1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * A box query (12 blocks out, 6 below, 10 above) comes first, then a horizontal distance
     * check, so only players inside the 12-block circle are hit, and players failing either of the
     * two mode checks are skipped.
     */
    private void strikeLightningInRing() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        double radiusSq = LIGHTNING_RING_RADIUS * LIGHTNING_RING_RADIUS;
        AABB area = new AABB(
                this.m_20185_() - LIGHTNING_RING_RADIUS,
                this.m_20186_() - 6.0,
                this.m_20189_() - LIGHTNING_RING_RADIUS,
                this.m_20185_() + LIGHTNING_RING_RADIUS,
                this.m_20186_() + 10.0,
                this.m_20189_() + LIGHTNING_RING_RADIUS
        );
        for (Player player : serverLevel.m_45976_(Player.class, area)) {
            if (player.m_7500_() || player.m_5833_()) {
                continue;
            }
            double dx = player.m_20185_() - this.m_20185_();
            double dz = player.m_20189_() - this.m_20189_();
            // Example: dx 9 and dz 9 give 162, which is more than 144, so that player is outside
            // the circle even though they are inside the box.
            if (dx * dx + dz * dz > radiusSq) {
                continue;
            }
            // 清除无敌帧，保证每次判定都能造成伤害
            player.f_19802_ = 0;
            // The damage source is built from the player's own damage sources, and a visual bolt
            // follows for each player hit.
            player.m_6469_(player.m_269291_().m_269425_(), LIGHTNING_DAMAGE);
            // 仅视觉闪电，不造成额外伤害或点燃
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_, serverLevel);
            bolt.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            bolt.m_20874_(true);
            serverLevel.m_7967_(bolt);
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Removal path shared by idle despawn and the range guard: stops the music, discards every
     * live sword and held arrow, then the boss itself, without starting the next phase.
     */
    private void onNoPlayerDespawn() {
        BossMusicSync.stop(this);
        if (this.phantomSwords != null) {
            for (LiwenyuePhantomSword s : this.phantomSwords) {
                if (s != null && s.m_6084_()) {
                    s.m_146870_();
                }
            }
            this.phantomSwords = null;
        }
        if (this.rightArrowFan != null) {
            for (PureWhiteArrow a : this.rightArrowFan) {
                if (a != null && a.m_6084_()) {
                    a.m_146870_();
                }
            }
            this.rightArrowFan = null;
        }
        if (this.leftArrowFan != null) {
            for (PureWhiteArrow a : this.leftArrowFan) {
                if (a != null && a.m_6084_()) {
                    a.m_146870_();
                }
            }
            this.leftArrowFan = null;
        }
        this.m_146870_();
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        BossMusicSync.stop(this);
        if (this.phantomSwords != null) {
            for (LiwenyuePhantomSword s : this.phantomSwords) {
                if (s != null && s.m_6084_()) {
                    s.m_146870_();
                }
            }
            this.phantomSwords = null;
        }
        if (!this.m_9236_().f_46443_) {
            startPhaseTransition();
        }
        super.m_6667_(damageSource);
    }

    /**
     * Spawns the next-phase entity at the boss's position as read when the scheduled task runs,
     * passing on the current target if there is one.
     */
    private void spawnPhaseTwo() {
        LiwenyueTwo phaseTwo = new LiwenyueTwo(ModEnitiyRegister.LIWENYUE_TWO.get(), this.m_9236_());
        phaseTwo.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        if (this.m_5448_() != null) {
            phaseTwo.m_6710_(this.m_5448_());
        }
        this.m_9236_().m_7967_(phaseTwo);
        origincore.LOGGER.info("李文月一阶段死亡，进入二阶段！");
    }

    /**
     * Sends a shatter message to live players in this level within 128 blocks (16384 is 128
     * squared), then queues the spawn 50 ticks later; the spawn is dropped if the boss's block
     * position is not loaded by then.
     */
    private void startPhaseTransition() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (!player.m_6084_() || player.m_9236_() != serverLevel) {
                continue;
            }
            if (player.m_20280_(this) <= 16384.0) {
                ModNetworking.sendLiwenyueShatter(player);
            }
        }
        LiwenyueTransformScheduler.schedule(serverLevel.m_7654_(), PHASE_TWO_SPAWN_DELAY, () -> {
            if (!serverLevel.m_46749_(this.m_20183_())) {
                return;
            }
            spawnPhaseTwo();
        });
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            BossSummonGuard.onBossJoinServer(this);
            BossRangeGuard.onBossJoinServer(this);
        }
    }

    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        BossSummonGuard.onEntityLeaveWorld(this);
        BossRangeGuard.onBossLeaveServer(this);
    }

    @Override
    public void despawnByRangeGuard() {
        onNoPlayerDespawn();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::animPredicate));
    }

    /**
     * A non-zero attack state takes precedence over movement: the matching attack clip plays while
     * the synced state is set, then the sail loop while moving, and otherwise the idle loop.
     */
    private PlayState animPredicate(AnimationState<LiwenyueBoss> state) {
        int s = this.getAttackState();
        if (s == ATTACK_STATE_1) {
            return state.setAndContinue(ATTACK_1_ANIM);
        }
        if (s == ATTACK_STATE_2) {
            return state.setAndContinue(ATTACK_2_ANIM);
        }
        if (s == ATTACK_STATE_3) {
            return state.setAndContinue(ATTACK_3_ANIM);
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
