/*
 * Runs a music-timed boss fight. Each server tick advances musicTick. Orb attacks fire at four
 * fixed ticks and a magic-circle finale at a fifth, and between them the boss picks laser or
 * bullet attacks at random. The current attack, the locked position and the facing are kept in
 * synced entity data, so both sides pin the boss in place and the animation predicate plays the
 * matching clip. handleAttackEffect steps each attack's timeline by attackAnimationTick and spawns
 * helper entities. The boss keeps these in fields and discards them when the target is lost or the
 * boss despawns. Damage taken is capped per window until the circle attack lifts the cap, and the
 * boss takes no damage at all while the circle runs.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.Enitiycz.LaserCannonEntity;
import com.veltatec.origin.Enitiy.Enitiycz.MfdanEntity;
import com.veltatec.origin.item.ModItems;
import com.veltatec.origin.network.BossMusicSync;
import com.veltatec.origin.network.MagicCircleEffectPacket;
import com.veltatec.origin.network.ModNetworking;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
 * RangeGuardedBoss is met through despawnByRangeGuard, which sends the range guard's despawn
 * request through the same cleanup path as the boss's own no-player timeout.
 */
public class DenLisTwo extends Monster implements GeoEntity, RangeGuardedBoss {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Created once in the constructor. Players are added and removed as they start and stop seeing
     * the entity, and its progress is reset on every tick from the health fraction.
     */
    private final ServerBossEvent bossBar;
    /**
     * Holds the ordinal of an AttackType rather than the enum, so only values from 0 to 4 may be
     * stored. getCurrentAttackType indexes AttackType.values() with it.
     */
    private static final EntityDataAccessor<Integer> ATTACK_TYPE = SynchedEntityData.m_135353_(DenLisTwo.class, EntityDataSerializers.f_135028_);
    /**
     * Server-side mirror of musicTick, written on every server tick so that clients can read the
     * fight's clock through getMusicTick.
     */
    private static final EntityDataAccessor<Integer> MUSIC_TICK = SynchedEntityData.m_135353_(DenLisTwo.class, EntityDataSerializers.f_135028_);
    /**
     * Yaw chosen when an attack starts. The tick update reapplies it on both sides for as long as
     * an attack runs, so the boss cannot turn mid-attack.
     */
    private static final EntityDataAccessor<Float> FIXED_ATTACK_YROT = SynchedEntityData.m_135353_(DenLisTwo.class, EntityDataSerializers.f_135029_);
    /**
     * LOCKED_X, LOCKED_Y and LOCKED_Z together hold the position pinned during an attack. Every
     * attack end writes all three back to 0, and the tick update skips repositioning while both X
     * and Z are 0, so zero acts as the "no lock" marker.
     */
    private static final EntityDataAccessor<Float> LOCKED_X = SynchedEntityData.m_135353_(DenLisTwo.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> LOCKED_Y = SynchedEntityData.m_135353_(DenLisTwo.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> LOCKED_Z = SynchedEntityData.m_135353_(DenLisTwo.class, EntityDataSerializers.f_135029_);
    /**
     * The walk clip loops; the four attack clips below play once per attack start.
     */
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("zoulu");
    private static final RawAnimation LASER_ATTACK_ANIM = RawAnimation.begin().thenPlay("jiguang_pao");
    private static final RawAnimation MAGIC_BULLET_ANIM = RawAnimation.begin().thenPlay("mofagj_4");
    private static final RawAnimation XINGQIU_ATTACK_ANIM = RawAnimation.begin().thenPlay("mofagj_5");
    private static final RawAnimation MAGIC_CIRCLE_ANIM = RawAnimation.begin().thenPlay("mofagj_6");
    /**
     * The order of the constants matters: ordinals go into synced data and into the saved
     * "AttackType" integer, so reordering them would remap saved and synced attacks.
     */
    public enum AttackType { NONE, LASER_CANNON, MAGIC_BULLET, XINGQIU_ATTACK, MAGIC_CIRCLE }
    private AttackType currentAttackType = AttackType.NONE;
    /**
     * Counts server ticks since the current attack began. handleAttackEffect compares it against
     * fixed tick marks, and each start and end of an attack resets it to 0.
     */
    private int attackAnimationTick = 0;
    /**
     * Increments on every server tick for the whole life of the boss and is saved. Scheduled
     * attacks compare it with ==, so each scheduled tick is checked exactly once.
     */
    private int musicTick = 0;
    private boolean musicStarted = false;
    /**
     * A single cooldown shared by all players. After one flying player is warned, others are
     * grounded without a message until 20 ticks pass.
     */
    private int noFlyCheckCooldown = 0;
    /**
     * Half the edge of the cube around the boss in which flying is cancelled, so the cube is 256
     * blocks wide.
     */
    private static final double NO_FLY_RANGE = 128.0;
    private LaserCannonEntity activeLaserCannon = null;
    /**
     * Bullets spawned frozen around the boss that wait here until launchMagicBullets aims them.
     * The list is cleared at the end of the attack, while the bullets themselves stay in the
     * world.
     */
    private List<MfdanEntity> pendingMagicBullets = new ArrayList<>();
    private XingqiuEntity activeXingqiu = null;
    /**
     * Set only when the second orb attack ends inside its window, and never cleared in this class.
     * It is also not saved, so it resets when the entity is reloaded.
     */
    private boolean cloneLaserBlockadeActive = false;
    private int cloneLaserBlockadeCooldown = 0;
    private static final int CLONE_LASER_BLOCKADE_INTERVAL = 100;
    private MagicCircleEntity activeMagicCircle = null;
    /**
     * Players who were sent the "on" effect packet, recorded so that stopMagicCircleEffect sends
     * "off" to exactly those players and then forgets them.
     */
    private final List<ServerPlayer> magicCircleEffectPlayers = new ArrayList<>();
    /**
     * Sum of the damage counted in the current 600-tick window. hurt compares it against 15% of
     * max health.
     */
    private float damageAccumulated = 0.0F;
    private int damageResetTimer = 0;
    private static final int DAMAGE_RESET_INTERVAL = 600;
    /**
     * At most 15% of max health can be taken per 600-tick window
     * while damage reduction is active.
     */
    private static final float MAX_DAMAGE_PER_INTERVAL = 0.15F;
    private boolean damageReductionActive = true;
    /**
     * Blocks new random attacks. It is set to 60 after an orb attack, and to 60 plus a random draw
     * after a laser or bullet attack.
     */
    private int randomAttackCooldown = 0;
    private static final int MIN_ATTACK_INTERVAL = 60;
    private static final int MAX_ATTACK_INTERVAL = 100;
    /**
     * These five values are musicTick marks. The orb attacks run at the first four, and the circle
     * attack runs at MAGIC_CIRCLE_ATTACK_TIME.
     */
    private static final int XINGQIU_ATTACK_TIME_1 = 460;
    private static final int XINGQIU_ATTACK_TIME_2 = 1260;
    private static final int XINGQIU_ATTACK_TIME_3 = 1860;
    private static final int XINGQIU_ATTACK_TIME_4 = 2500;
    private static final int MAGIC_CIRCLE_ATTACK_TIME = 2960;
    /**
     * Ticks until the next idle bullet. Idle bullets are fired only while no attack is running, at
     * most once every 10 ticks.
     */
    private int idleMagicBulletCooldown = 0;
    private static final int IDLE_MAGIC_BULLET_INTERVAL = 10;
    /**
     * Grows by 20 on each 20-tick check that finds no player in range, and drops back to 0 as soon
     * as one is found.
     */
    private int despawnIdleTicks = 0;
    /**
     * The tick loop counts up in steps of 20, so it despawns on the fifth
     * consecutive empty check (about 5 seconds).
     */
    private static final int NO_PLAYER_DESPAWN_DELAY = 100;

    /**
     * The boss bar is red with a progress overlay. Its title starts from the entity's translation
     * key and is replaced whenever a custom name is set.
     */
    public DenLisTwo(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.bossBar = new ServerBossEvent(Component.m_237115_("entity.origincore.den_lis_two"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        this.f_21364_ = 1000;
    }

    /**
     * Registers defaults for all six synced values. Every accessor read elsewhere must be defined
     * here first, and the zero defaults mean "no attack" and "no positional lock".
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACK_TYPE, 0);
        this.f_19804_.m_135372_(MUSIC_TICK, 0);
        this.f_19804_.m_135372_(FIXED_ATTACK_YROT, 0.0F);
        this.f_19804_.m_135372_(LOCKED_X, 0.0F);
        this.f_19804_.m_135372_(LOCKED_Y, 0.0F);
        this.f_19804_.m_135372_(LOCKED_Z, 0.0F);
    }

    /**
     * Saves the attack ordinal, the two counters and the damage-cap state. The lock coordinates,
     * the yaw, the helper entity references and the blockade flag are not written, so after a
     * reload an attack resumes with a zero lock and no tracked helpers.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AttackType", this.f_19804_.m_135370_(ATTACK_TYPE));
        tag.m_128405_("MusicTick", this.musicTick);
        tag.m_128405_("AttackAnimTick", this.attackAnimationTick);
        tag.m_128350_("DamageAccumulated", this.damageAccumulated);
        tag.m_128405_("DamageResetTimer", this.damageResetTimer);
        tag.m_128379_("DamageReductionActive", this.damageReductionActive);
    }

    /**
     * Reads back the same keys that the save method writes. The attack type goes straight into
     * synced data, so the stored integer must be a valid ordinal.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(ATTACK_TYPE, tag.m_128451_("AttackType"));
        this.musicTick = tag.m_128451_("MusicTick");
        this.attackAnimationTick = tag.m_128451_("AttackAnimTick");
        this.damageAccumulated = tag.m_128457_("DamageAccumulated");
        this.damageResetTimer = tag.m_128451_("DamageResetTimer");
        this.damageReductionActive = tag.m_128471_("DamageReductionActive");
    }

    /**
     * Reads from synced data rather than the plain field, so it gives the same answer on the
     * client. That is what lets the animation predicate and the follow goal use it.
     */
    public AttackType getCurrentAttackType() {
        int type = this.f_19804_.m_135370_(ATTACK_TYPE);
        return AttackType.values()[type];
    }

    /**
     * The only writer of ATTACK_TYPE apart from loading. Storing the ordinal keeps the value
     * inside the range that getCurrentAttackType can index.
     */
    private void setCurrentAttackType(AttackType type) {
        this.currentAttackType = type;
        this.f_19804_.m_135381_(ATTACK_TYPE, type.ordinal());
    }

    public int getMusicTick() {
        return this.f_19804_.m_135370_(MUSIC_TICK);
    }

    /**
     * Base attribute values for this boss, chained onto the standard monster set.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 700.0).m_22268_(Attributes.f_22281_, 25.0).m_22268_(Attributes.f_22279_, 0.4).m_22268_(Attributes.f_22277_, 164.0).m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22284_, 10.0D);
    }

    /**
     * Targeting tries retaliation first and then the nearest player. FollowTargetGoal claims MOVE
     * and LOOK at priority 2, so the two look goals at 3 and 4 only act while it is idle, which
     * means during attacks or with no target.
     */
    protected void m_8099_() {
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21345_.m_25352_(2, new FollowTargetGoal(this));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    /**
     * Adds the player to the boss bar when the player starts seeing the entity.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossBar.m_6543_(player);
    }

    /**
     * Removes the player from the boss bar when the player stops seeing the entity.
     */
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossBar.m_6539_(player);
    }

    /**
     * Copies the resulting display name onto the boss bar, so that renaming the entity retitles
     * the bar.
     */
    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        this.bossBar.m_6456_(m_5446_());
    }

    /**
     * Stops the music, discards every live pending bullet, the laser cannon, the orb and the
     * circle, and then discards the boss. Helpers go first because only this entity holds
     * references to them.
     */
    private void onNoPlayerDespawn() {
        BossMusicSync.stop(this);
        for (MfdanEntity bullet : this.pendingMagicBullets) {
            if (bullet != null && bullet.m_6084_())
                bullet.m_146870_();
        }
        this.pendingMagicBullets.clear();
        if (this.activeLaserCannon != null && this.activeLaserCannon.m_6084_())
            this.activeLaserCannon.m_146870_();
        this.activeLaserCannon = null;
        discardOrbAndCircle();
        m_146870_();
    }

    /**
     * Discards the orb and the circle if they are still alive, and nulls both fields either way so
     * that later checks see no active helper.
     */
    private void discardOrbAndCircle() {
        if (this.activeXingqiu != null && this.activeXingqiu.m_6084_())
            this.activeXingqiu.m_146870_();
        this.activeXingqiu = null;
        if (this.activeMagicCircle != null && this.activeMagicCircle.m_6084_())
            this.activeMagicCircle.m_146870_();
        this.activeMagicCircle = null;
    }

    /**
     * Per-tick update. It keeps the boss bar, cooldowns, no-fly rule, targeting and music clock
     * current, starts attacks while idle, and then pins the boss during an attack.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        // The bar shows the health fraction; for example, 350 of 700 shows as 0.5.
        this.bossBar.m_142711_(m_21223_() / m_21233_());
        // Checks for players every 20 ticks on the server. Five empty checks in a row (20, 40, 60,
        // 80, 100) reach the delay and trigger despawn, and the return skips the rest of the tick
        // for the discarded entity.
        if (!this.m_9236_().f_46443_ && m_6084_() && this.f_19797_ % 20 == 0)
            if (BossRangeGuard.hasPlayerWithin(this)) {
                this.despawnIdleTicks = 0;
            } else {
                this.despawnIdleTicks += 20;
                if (this.despawnIdleTicks >= NO_PLAYER_DESPAWN_DELAY) {
                    onNoPlayerDespawn();
                    return;
                }
            }
        BossMusicSync.tick(this, 1);
        // All four cooldowns count down once per tick and stop at 0. Their checks elsewhere use <=
        // 0, so a value of 0 means "ready".
        if (this.noFlyCheckCooldown > 0)
            this.noFlyCheckCooldown--;
        if (this.randomAttackCooldown > 0)
            this.randomAttackCooldown--;
        if (this.cloneLaserBlockadeCooldown > 0)
            this.cloneLaserBlockadeCooldown--;
        if (this.idleMagicBulletCooldown > 0)
            this.idleMagicBulletCooldown--;
        // While the cap is active, the accumulated damage is wiped every 600 ticks. Once the
        // circle attack disables the cap, this timer stops advancing.
        if (!this.m_9236_().f_46443_ && this.damageReductionActive) {
            this.damageResetTimer++;
            if (this.damageResetTimer >= DAMAGE_RESET_INTERVAL) {
                this.damageAccumulated = 0.0F;
                this.damageResetTimer = 0;
            }
        }
        // Grounds flying players every server tick. If there is no live target, it picks the
        // nearest player within 64 blocks.
        if (!this.m_9236_().f_46443_ && m_6084_()) {
            applyNoFlyEffect();
            if (m_5448_() == null || !m_5448_().m_6084_()) {
                Player nearestPlayer = this.m_9236_().m_45930_(this, 64.0D);
                if (nearestPlayer != null && nearestPlayer.m_6084_())
                    m_6710_(nearestPlayer);
            }
        }
        // musicTick is advanced before the schedule check, so the first check sees 1. Scheduled
        // attacks are only tested while idle. Random attacks are barred within 100 ticks of each
        // orb tick and last at most 60 ticks, so the boss is idle again by the time an orb tick
        // arrives: an attack started at 359 ends near 419, before 460.
        if (!this.m_9236_().f_46443_) {
            this.musicTick++;
            this.f_19804_.m_135381_(MUSIC_TICK, this.musicTick);
            if (getCurrentAttackType() == AttackType.NONE)
                checkAndTriggerSkill();
            // Once the blockade is on, a laser spawns near the target every 100 ticks. The timer
            // only resets when a laser actually spawns, so with no live target it stays ready.
            if (this.cloneLaserBlockadeActive && this.cloneLaserBlockadeCooldown <= 0) {
                LivingEntity target = m_5448_();
                if (target != null && target.m_6084_()) {
                    spawnBlockadeLaser(target);
                    this.cloneLaserBlockadeCooldown = CLONE_LASER_BLOCKADE_INTERVAL;
                }
            }
            // Idle bullets share the idle condition with skill checks. An attack started just
            // above on this tick changes the type, so no idle bullet fires on the same tick.
            if (getCurrentAttackType() == AttackType.NONE && this.idleMagicBulletCooldown <= 0) {
                LivingEntity target = m_5448_();
                if (target != null && target.m_6084_()) {
                    spawnIdleMagicBullet(target);
                    this.idleMagicBulletCooldown = IDLE_MAGIC_BULLET_INTERVAL;
                }
            }
        }
        // This part runs on both sides from synced data. Navigation is stopped and the position is
        // pinned, and the previous-position fields are overwritten with the same values so that
        // nothing interpolates a slide toward the lock.
        AttackType currentType = getCurrentAttackType();
        if (currentType != AttackType.NONE) {
            m_21573_().m_26573_();
            double lockedX = this.f_19804_.m_135370_(LOCKED_X);
            double lockedY = this.f_19804_.m_135370_(LOCKED_Y);
            double lockedZ = this.f_19804_.m_135370_(LOCKED_Z);
            if (lockedX != 0.0D || lockedZ != 0.0D) {
                m_6034_(lockedX, lockedY, lockedZ);
                this.f_19854_ = lockedX;
                this.f_19855_ = lockedY;
                this.f_19856_ = lockedZ;
                this.f_19790_ = lockedX;
                this.f_19791_ = lockedY;
                this.f_19792_ = lockedZ;
            }
            // Writes the locked yaw into the body, head and previous-rotation fields so the attack
            // clip faces the direction chosen at the attack start.
            float syncedYRot = this.f_19804_.m_135370_(FIXED_ATTACK_YROT);
            m_146922_(syncedYRot);
            this.f_19859_ = syncedYRot;
            m_5618_(syncedYRot);
            this.f_20884_ = syncedYRot;
            m_5616_(syncedYRot);
            this.f_20886_ = syncedYRot;
            // Only the server advances the attack timeline. Clients just hold the pose and play
            // the animation chosen from the synced type.
            if (!this.m_9236_().f_46443_) {
                this.attackAnimationTick++;
                handleAttackEffect();
            }
        }
    }

    /**
     * Checks in a fixed order. Exact scheduled ticks come first, even during the random cooldown,
     * then the cooldown, then the quiet windows around scheduled ticks, and then a coin flip.
     * Because ticks are matched exactly, a scheduled attack fires only if a live target exists on
     * that very tick.
     */
    private void checkAndTriggerSkill() {
        if (m_5448_() == null || !m_5448_().m_6084_())
            return;
        if (this.musicTick == XINGQIU_ATTACK_TIME_1 || this.musicTick == XINGQIU_ATTACK_TIME_2 || this.musicTick == XINGQIU_ATTACK_TIME_3 || this.musicTick == XINGQIU_ATTACK_TIME_4) {
            startXingqiuAttack();
            return;
        }
        if (this.musicTick == MAGIC_CIRCLE_ATTACK_TIME) {
            startMagicCircleAttack();
            return;
        }
        // A random attack also needs the cooldown to be at 0. For example, with musicTick 2800 the
        // circle mark is 160 away, which is within 200, so no random attack starts.
        if (this.randomAttackCooldown > 0)
            return;
        int timeDiffFromXingqiu1 = Math.abs(this.musicTick - XINGQIU_ATTACK_TIME_1);
        int timeDiffFromXingqiu2 = Math.abs(this.musicTick - XINGQIU_ATTACK_TIME_2);
        int timeDiffFromXingqiu3 = Math.abs(this.musicTick - XINGQIU_ATTACK_TIME_3);
        int timeDiffFromXingqiu4 = Math.abs(this.musicTick - XINGQIU_ATTACK_TIME_4);
        int timeDiffFromMagicCircle = Math.abs(this.musicTick - MAGIC_CIRCLE_ATTACK_TIME);
        if (timeDiffFromXingqiu1 <= 100 || timeDiffFromXingqiu2 <= 100 || timeDiffFromXingqiu3 <= 100 || timeDiffFromXingqiu4 <= 100 || timeDiffFromMagicCircle <= 200)
            return;
        if (this.f_19796_.m_188499_()) {
            startLaserAttack();
        } else {
            startMagicBulletAttack();
        }
        // The cooldown is 60 plus a random draw bounded by 41, so it ranges from 60 up to
        // MAX_ATTACK_INTERVAL.
        this.randomAttackCooldown = MIN_ATTACK_INTERVAL + this.f_19796_.m_188503_(41);
    }

    /**
     * Cancels any running attack before starting. It discards pending bullets and the laser
     * cannon, then switches to the orb attack, sets a 60-tick random cooldown, and locks the
     * facing toward the target and the current position.
     */
    private void startXingqiuAttack() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_())
            return;
        m_21573_().m_26573_();
        setCurrentAttackType(AttackType.NONE);
        this.attackAnimationTick = 0;
        for (MfdanEntity bullet : this.pendingMagicBullets) {
            if (bullet.m_6084_())
                bullet.m_146870_();
        }
        this.pendingMagicBullets.clear();
        if (this.activeLaserCannon != null && this.activeLaserCannon.m_6084_())
            this.activeLaserCannon.m_146870_();
        setCurrentAttackType(AttackType.XINGQIU_ATTACK);
        this.attackAnimationTick = 0;
        this.randomAttackCooldown = MIN_ATTACK_INTERVAL;
        m_21573_().m_26573_();
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        // Yaw is atan2(dz, dx) in degrees minus 90. A target due +Z (dx 0, dz 5) gives 90 - 90 =
        // 0, and a target due +X gives 0 - 90 = -90.
        float targetYRot = (float)(Math.atan2(dz, dx) * 57.29577951308232D) - 90.0F;
        this.f_19804_.m_135381_(FIXED_ATTACK_YROT, targetYRot);
        m_146922_(targetYRot);
        this.f_19859_ = targetYRot;
        m_5618_(targetYRot);
        this.f_20884_ = targetYRot;
        m_5616_(targetYRot);
        this.f_20886_ = targetYRot;
        // Locks the boss's current position. The floats are compared against 0 later, so a boss
        // standing exactly at x 0, z 0 is not repositioned.
        this.f_19804_.m_135381_(LOCKED_X, (float)m_20185_());
        this.f_19804_.m_135381_(LOCKED_Y, (float)m_20186_());
        this.f_19804_.m_135381_(LOCKED_Z, (float)m_20189_());
    }

    /**
     * Starts the bullet attack in place. Unlike the orb and circle starts, it leaves pending
     * helpers alone, which is fine because random attacks only start while idle.
     */
    private void startMagicBulletAttack() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_())
            return;
        setCurrentAttackType(AttackType.MAGIC_BULLET);
        this.attackAnimationTick = 0;
        m_21573_().m_26573_();
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        float targetYRot = (float)(Math.atan2(dz, dx) * 57.29577951308232D) - 90.0F;
        this.f_19804_.m_135381_(FIXED_ATTACK_YROT, targetYRot);
        m_146922_(targetYRot);
        this.f_19859_ = targetYRot;
        m_5618_(targetYRot);
        this.f_20884_ = targetYRot;
        m_5616_(targetYRot);
        this.f_20886_ = targetYRot;
        this.f_19804_.m_135381_(LOCKED_X, (float)m_20185_());
        this.f_19804_.m_135381_(LOCKED_Y, (float)m_20186_());
        this.f_19804_.m_135381_(LOCKED_Z, (float)m_20189_());
    }

    /**
     * The circle finale first cancels the current attack's helpers, then heals, removes the damage
     * cap for good, plays heal feedback, and finally switches to MAGIC_CIRCLE with a locked facing
     * and position.
     */
    private void startMagicCircleAttack() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_())
            return;

        // 【立即切换状态】
        m_21573_().m_26573_();
        setCurrentAttackType(AttackType.NONE);
        this.attackAnimationTick = 0;

        // 清除待发射的飞弹
        for (MfdanEntity bullet : this.pendingMagicBullets) {
            if (bullet.m_6084_())
                bullet.m_146870_();
        }
        this.pendingMagicBullets.clear();

        // 清除激光炮
        if (this.activeLaserCannon != null && this.activeLaserCannon.m_6084_())
            this.activeLaserCannon.m_146870_();

        // 【开始法阵前回血】
        float healAmount = m_21233_() * 0.35F;
        // Heals 35% of max health, clamped to the maximum. At 300 of 700 health, the heal adds 245
        // and leaves 545.
        float newHealth = Math.min(m_21223_() + healAmount, m_21233_());
        m_21153_(newHealth);

        // 移除动态免伤效果
        this.damageReductionActive = false;
        // With the cap off, hurt no longer limits damage and the window timer stops. Nothing in
        // this class switches the cap back on except loading a saved true value.
        this.damageAccumulated = 0.0F;
        this.damageResetTimer = 0;

        // 回血粒子和音效
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_, m_20185_(), m_20186_() + 1.5D, m_20189_(), 30, 0.5D, 0.5D, 0.5D, 0.1D);
            serverLevel.m_8767_(ParticleTypes.f_123749_, m_20185_(), m_20186_() + 1.0D, m_20189_(), 20, 0.3D, 0.5D, 0.3D, 0.05D);
        }
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12275_, SoundSource.HOSTILE, 1.0F, 1.2F);
        System.out.println("[DEBUG] 法阵攻击开始：回血" + healAmount + "，移除动态免伤");

        // The type is set only after healing. Until this line the boss is not in MAGIC_CIRCLE, so
        // the heal happens outside the circle's immunity.
        setCurrentAttackType(AttackType.MAGIC_CIRCLE);
        this.attackAnimationTick = 0;
        m_21573_().m_26573_();

        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        float targetYRot = (float)(Math.atan2(dz, dx) * 57.29577951308232D) - 90.0F;
        this.f_19804_.m_135381_(FIXED_ATTACK_YROT, targetYRot);
        m_146922_(targetYRot);
        this.f_19859_ = targetYRot;
        m_5618_(targetYRot);
        this.f_20884_ = targetYRot;
        m_5616_(targetYRot);
        this.f_20886_ = targetYRot;
        this.f_19804_.m_135381_(LOCKED_X, (float)m_20185_());
        this.f_19804_.m_135381_(LOCKED_Y, (float)m_20186_());
        this.f_19804_.m_135381_(LOCKED_Z, (float)m_20189_());
    }

    /**
     * Tries up to 10 random points on an 8-block ring around the target, probing each point's
     * column for standing room. The first safe point becomes the teleport spot; if none is found
     * the boss stays put and fires from where it stands.
     */
    private void startLaserAttack() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_())
            return;
        Vec3 safePos = null;
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double distance = 8.0D;
            double x = target.m_20185_() + Math.cos(angle) * distance;
            double z = target.m_20189_() + Math.sin(angle) * distance;
            safePos = findSafeTeleportPosition(x, target.m_20186_(), z);
            if (safePos != null)
                break;
        }
        if (safePos == null) {
            safePos = m_20182_();
        } else {
            double x = safePos.f_82479_;
            double y = safePos.f_82480_;
            double z = safePos.f_82481_;
            m_6034_(x, y, z);
            this.f_19854_ = x;
            this.f_19855_ = y;
            this.f_19856_ = z;
            this.f_19790_ = x;
            this.f_19791_ = y;
            this.f_19792_ = z;
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123760_, x, y + 1.0D, z, 50, 0.5D, 1.0D, 0.5D, 0.1D);
                m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
        // Locks whichever position was chosen, then aims from that position rather than the old
        // one, so the yaw points at the target from the teleported spot.
        this.f_19804_.m_135381_(LOCKED_X, (float)safePos.f_82479_);
        this.f_19804_.m_135381_(LOCKED_Y, (float)safePos.f_82480_);
        this.f_19804_.m_135381_(LOCKED_Z, (float)safePos.f_82481_);
        m_21573_().m_26573_();
        double dx = target.m_20185_() - safePos.f_82479_;
        double dz = target.m_20189_() - safePos.f_82481_;
        float targetYRot = (float)(Math.atan2(dz, dx) * 57.29577951308232D) - 90.0F;
        this.f_19804_.m_135381_(FIXED_ATTACK_YROT, targetYRot);
        m_146922_(targetYRot);
        this.f_19859_ = targetYRot;
        m_5618_(targetYRot);
        this.f_20884_ = targetYRot;
        m_5616_(targetYRot);
        this.f_20886_ = targetYRot;
        setCurrentAttackType(AttackType.LASER_CANNON);
        this.attackAnimationTick = 0;
    }

    /**
     * Scans a 256-block cube centred on the boss. Each flying player has the ability flag cleared
     * and pushed with m_6885_, and each gliding player has gliding stopped with m_36321_.
     */
    private void applyNoFlyEffect() {
        AABB boundingBox = new AABB(
                m_20185_() - NO_FLY_RANGE, m_20186_() - NO_FLY_RANGE, m_20189_() - NO_FLY_RANGE,
                m_20185_() + NO_FLY_RANGE, m_20186_() + NO_FLY_RANGE, m_20189_() + NO_FLY_RANGE);
        List<Player> players = this.m_9236_().m_45976_(Player.class, boundingBox);
        for (Player player : players) {
            boolean isFlying = player.m_150110_().f_35935_;
            boolean isFallFlying = player.m_21255_();
            if (!isFlying && !isFallFlying)
                continue;
            if (isFlying) {
                player.m_150110_().f_35935_ = false;
                player.m_6885_();
            }
            if (isFallFlying)
                player.m_36321_();
            // The warning is throttled by one shared cooldown, so at most one message goes out per
            // 20 ticks however many players are grounded.
            if (this.noFlyCheckCooldown <= 0) {
                player.m_5661_(Component.m_237113_("§c你无法飞行！"), true);
                this.noFlyCheckCooldown = 20;
            }
        }
    }

    public boolean isBossAlive() {
        return m_6084_();
    }

    /**
     * Death on the server stops the music and the circle screen effect, spawns the burst
     * particles, and drops items before handing over to the base death handling.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        if (!this.m_9236_().f_46443_) {
            BossMusicSync.stop(this);
            stopMagicCircleEffect();
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123812_, m_20185_(), m_20186_() + 1.0D, m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                for (int i = 0; i < 100; i++) {
                    double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                    double offsetY = this.f_19796_.m_188500_() * 3.0D;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                    serverLevel.m_8767_(ParticleTypes.f_123799_, m_20185_() + offsetX, m_20186_() + offsetY, m_20189_() + offsetZ, 1, offsetX * 0.1D, offsetY * 0.1D, offsetZ * 0.1D, 0.1D);
                }
                serverLevel.m_8767_(ParticleTypes.f_123760_, m_20185_(), m_20186_() + 1.0D, m_20189_(), 200, 2.0D, 2.0D, 2.0D, 0.5D);

                // Drops 2 or 3 items. If more than one server player is within 128 blocks, 2 more
                // are added; with 3 players nearby, that gives 4 or 5 in total.
                int dropCount = 2 + this.f_19796_.m_188503_(2);
                for (int i = 0; i < dropCount; i++)
                    m_19983_(new ItemStack(ModItems.GOT.get()));
                List<ServerPlayer> players = serverLevel.m_8795_(player -> (player.m_20270_(this) < 128.0D));
                if (players.size() > 1)
                    for (int i = 0; i < 2; i++)
                        m_19983_(new ItemStack(ModItems.GOT.get()));
            }
        }
        super.m_6667_(damageSource);
    }

    /**
     * Registers the boss with both guards, only on the server.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            BossSummonGuard.onBossJoinServer(this);
            BossRangeGuard.onBossJoinServer(this);
        }
    }

    /**
     * The circle effect is stopped only on the server, but both guard notifications run on every
     * side.
     */
    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        if (!this.m_9236_().f_46443_)
            stopMagicCircleEffect();
        BossSummonGuard.onEntityLeaveWorld(this);
        BossRangeGuard.onBossLeaveServer(this);
    }

    /**
     * Shares the full cleanup path, so a range-guard despawn also discards helpers and stops
     * music.
     */
    @Override
    public void despawnByRangeGuard() {
        onNoPlayerDespawn();
    }

    /**
     * Advances one attack's timeline by attackAnimationTick. Every path that ends an attack sets
     * NONE, resets the tick and writes zero lock coordinates, which are the "no lock" marker.
     */
    private void handleAttackEffect() {
        if (m_9236_().f_46443_)
            return;
        LivingEntity target = m_5448_();
        // Losing the target cancels any attack at once and discards its circle, hovering bullets
        // and orb. The locked coordinates stay set and are reused until the next attack overwrites
        // them.
        if (target == null || !target.m_6084_()) {
            for (MfdanEntity bullet : this.pendingMagicBullets) {
                if (bullet.m_6084_() && !bullet.isLaunched())
                    bullet.m_146870_();
            }
            this.pendingMagicBullets.clear();
            discardOrbAndCircle();
            stopMagicCircleEffect();
            setCurrentAttackType(AttackType.NONE);
            this.attackAnimationTick = 0;
            return;
        }
        AttackType currentType = getCurrentAttackType();
        // Circle timeline: spawn at 40, grow and pull from 41 to 280, nothing from 281 to 379,
        // damage on each tick from 380 to 419, then cleanup at 420.
        if (currentType == AttackType.MAGIC_CIRCLE) {
            if (this.attackAnimationTick == 40)
                spawnMagicCircle();
            if (this.attackAnimationTick > 40 && this.attackAnimationTick <= 280)
                updateMagicCircleScale();
            if (this.attackAnimationTick >= 380 && this.attackAnimationTick < 420)
                applyMagicCircleDamage();
            if (this.attackAnimationTick >= 420) {
                if (this.activeMagicCircle != null && this.activeMagicCircle.m_6084_())
                    this.activeMagicCircle.m_146870_();
                this.activeMagicCircle = null;
                stopMagicCircleEffect();
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.f_19804_.m_135381_(LOCKED_X, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Y, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Z, 0.0F);
            }
        } else if (currentType == AttackType.XINGQIU_ATTACK) {
            // Orb timeline: spawn at 1, launch at 40, end at 60. The orb entity is left to itself
            // and only the reference is dropped.
            if (this.attackAnimationTick == 1)
                spawnXingqiu();
            if (this.attackAnimationTick == 40)
                launchXingqiu();
            if (this.attackAnimationTick >= 60) {
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.activeXingqiu = null;
                this.f_19804_.m_135381_(LOCKED_X, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Y, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Z, 0.0F);
                // Only the second orb attack falls in this window. Started at 1260 with the tick
                // reaching 1 that same tick, it ends at musicTick 1319, which is inside 1260 to
                // 1360, so the blockade turns on.
                if (this.musicTick >= XINGQIU_ATTACK_TIME_2 && this.musicTick <= 1360) {
                    this.cloneLaserBlockadeActive = true;
                    this.cloneLaserBlockadeCooldown = CLONE_LASER_BLOCKADE_INTERVAL;
                }
            }
        } else if (currentType == AttackType.LASER_CANNON) {
            // Laser timeline: spawn the cannon on tick 1 and free the boss at 45. The cannon
            // entity keeps running on its own.
            if (this.attackAnimationTick == 1)
                spawnLaserCannon();
            if (this.attackAnimationTick >= 45) {
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.f_19804_.m_135381_(LOCKED_X, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Y, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Z, 0.0F);
            }
        } else if (currentType == AttackType.MAGIC_BULLET) {
            // Bullet timeline: spawn frozen bullets at 1, launch them at 30, end at 60. Clearing
            // the list only forgets the bullets, because they are already in flight.
            if (this.attackAnimationTick == 1)
                spawnMagicBullets();
            if (this.attackAnimationTick == 30)
                launchMagicBullets();
            if (this.attackAnimationTick >= 60) {
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.pendingMagicBullets.clear();
                this.f_19804_.m_135381_(LOCKED_X, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Y, 0.0F);
                this.f_19804_.m_135381_(LOCKED_Z, 0.0F);
            }
        }
    }

    /**
     * The side vectors are (cos yaw, sin yaw) and its negation; at yaw 0 these are (1, 0, 0) and
     * (-1, 0, 0). Three bullets go on each side, so there are always 6, plus 2 more at or below
     * 70% health and 2 more at or below 40%, for at most 10.
     */
    private void spawnMagicBullets() {
        this.pendingMagicBullets.clear();
        float yRot = m_146908_();
        double radians = Math.toRadians((yRot + 0.0F));
        Vec3 leftDir = new Vec3(Math.cos(radians), 0.0D, Math.sin(radians));
        Vec3 rightDir = new Vec3(-Math.cos(radians), 0.0D, -Math.sin(radians));
        Vec3 bossCenter = m_20182_().m_82520_(0.0D, 1.5D, 0.0D);
        spawnMagicBulletsOnSide(bossCenter, leftDir, 3);
        spawnMagicBulletsOnSide(bossCenter, rightDir, 3);
        float healthPercent = m_21223_() / m_21233_();
        if (healthPercent <= 0.7F)
            spawnExtraMagicBullets(bossCenter, 2);
        if (healthPercent <= 0.4F)
            spawnExtraMagicBullets(bossCenter, 2);
        if (m_9236_() instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(ParticleTypes.f_123771_, m_20185_(), m_20186_() + 1.5D, m_20189_(), 30, 1.5D, 1.0D, 1.5D, 0.05D);
    }

    /**
     * Places count bullets in an arc on one side, frozen with zero velocity and marked with
     * m_20242_(true), and records them for later launch. Damage is 8% of the target's max health
     * (20 gives 1.6), or 16 if there is no target.
     */
    private void spawnMagicBulletsOnSide(Vec3 bossCenter, Vec3 sideDir, int count) {
        LivingEntity target = m_5448_();
        float damage = 16.0F;
        if (target != null)
            damage = target.m_21233_() * 0.08F;
        for (int i = 0; i < count; i++) {
            // For count 3, the angles are -45, 0 and 45 degrees. The middle bullet sits 3.0 blocks
            // out at centre height, and the outer ones about 2.85 out and about 1.06 blocks below
            // or above.
            double angle = (i - (count - 1) / 2.0D) * 45.0D * 0.017453292519943295D;
            double offsetY = Math.sin(angle) * 1.5D;
            double offsetSide = Math.cos(angle) * 0.5D;
            Vec3 spawnPos = bossCenter.m_82549_(sideDir.m_82490_(2.5D + offsetSide)).m_82520_(0.0D, offsetY, 0.0D);
            MfdanEntity bullet = new MfdanEntity(ModEnitiyRegister.MFDAN.get(), m_9236_(), this);
            bullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            bullet.setDamage(damage);
            bullet.m_20256_(Vec3.f_82478_);
            bullet.m_20242_(true);
            m_9236_().m_7967_(bullet);
            this.pendingMagicBullets.add(bullet);
        }
    }

    /**
     * Adds count bullets at random points 2 to 3.5 blocks around the centre and up to 1 block
     * above or below it. They use the same damage rule and frozen setup as the side bullets.
     */
    private void spawnExtraMagicBullets(Vec3 bossCenter, int count) {
        LivingEntity target = m_5448_();
        float damage = 16.0F;
        if (target != null)
            damage = target.m_21233_() * 0.08F;
        for (int i = 0; i < count; i++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double distance = 2.0D + this.f_19796_.m_188500_() * 1.5D;
            double offsetY = (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
            Vec3 spawnPos = bossCenter.m_82520_(Math.cos(angle) * distance, offsetY, Math.sin(angle) * distance);
            MfdanEntity bullet = new MfdanEntity(ModEnitiyRegister.MFDAN.get(), m_9236_(), this);
            bullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            bullet.setDamage(damage);
            bullet.m_20256_(Vec3.f_82478_);
            bullet.m_20242_(true);
            m_9236_().m_7967_(bullet);
            this.pendingMagicBullets.add(bullet);
            if (m_9236_() instanceof ServerLevel serverLevel)
                serverLevel.m_8767_(ParticleTypes.f_123771_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 5, 0.2D, 0.2D, 0.2D, 0.02D);
        }
    }

    /**
     * If the target is gone at launch time, every pending bullet is discarded. Otherwise each live
     * bullet gets the target and a unit direction from its own position to the target's
     * mid-height, which is feet plus half its height.
     */
    private void launchMagicBullets() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_()) {
            for (MfdanEntity bullet : this.pendingMagicBullets) {
                if (bullet.m_6084_())
                    bullet.m_146870_();
            }
            this.pendingMagicBullets.clear();
            return;
        }
        Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        for (MfdanEntity bullet : this.pendingMagicBullets) {
            if (bullet.m_6084_()) {
                Vec3 bulletPos = bullet.m_20182_();
                Vec3 direction = targetPos.m_82546_(bulletPos).m_82541_();
                bullet.setTarget(target);
                bullet.shoot(direction);
            }
        }
        if (m_9236_() instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(ParticleTypes.f_123771_, m_20185_(), m_20186_() + 1.5D, m_20189_(), 20, 1.0D, 0.5D, 1.0D, 0.1D);
    }

    /**
     * Spawns the cannon 0.5 blocks ahead along the look vector, 0.1 above the feet. It inherits
     * the boss's yaw and pitch, which the attack lock has just fixed. Clone lasers join it at 70%
     * and 40% health, the same thresholds the bullets use.
     */
    private void spawnLaserCannon() {
        LivingEntity target = m_5448_();
        if (target == null)
            return;
        Vec3 lookVec = m_20154_();
        Vec3 spawnPos = m_20182_().m_82520_(0.0D, 0.1D, 0.0D).m_82549_(lookVec.m_82490_(0.5D));
        LaserCannonEntity laser = new LaserCannonEntity(ModEnitiyRegister.LASER_CANNON.get(), m_9236_(), this, lookVec);
        laser.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
        laser.setSyncedRotation(m_146908_(), m_146909_());
        m_9236_().m_7967_(laser);
        this.activeLaserCannon = laser;
        if (m_9236_() instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(ParticleTypes.f_175830_, spawnPos.f_82479_, spawnPos.f_82480_ + 1.0D, spawnPos.f_82481_, 30, 0.3D, 0.3D, 0.3D, 0.1D);
        float healthPercent = m_21223_() / m_21233_();
        if (healthPercent <= 0.7F)
            spawnCloneLasers(target, 2);
        if (healthPercent <= 0.4F)
            spawnCloneLasers(target, 2);
    }

    /**
     * Each clone spawns 6 to 10 blocks from the target at a random angle, at the boss's feet
     * height plus 0.1, aimed at the target's mid-height. Clones run in independent mode with their
     * own rotation.
     */
    private void spawnCloneLasers(LivingEntity target, int count) {
        for (int i = 0; i < count; i++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double distance = 6.0D + this.f_19796_.m_188500_() * 4.0D;
            double cloneX = target.m_20185_() + Math.cos(angle) * distance;
            double cloneZ = target.m_20189_() + Math.sin(angle) * distance;
            double cloneY = m_20186_() + 0.1D;
            Vec3 clonePos = new Vec3(cloneX, cloneY, cloneZ);
            Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
            Vec3 direction = targetPos.m_82546_(clonePos).m_82541_();
            // Yaw follows the same atan2 minus 90 rule as the boss. Pitch is the negated elevation
            // angle, so a direction rising 45 degrees gives a pitch of -45.
            float yaw = (float)(Math.atan2(direction.f_82481_, direction.f_82479_) * 57.29577951308232D) - 90.0F;
            float pitch = (float)-(Math.atan2(direction.f_82480_, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_)) * 57.29577951308232D);
            LaserCannonEntity cloneLaser = new LaserCannonEntity(ModEnitiyRegister.LASER_CANNON.get(), m_9236_(), this, direction);
            cloneLaser.m_6034_(cloneX, cloneY, cloneZ);
            cloneLaser.setSyncedRotation(yaw, pitch);
            cloneLaser.setIndependentMode(true);
            m_9236_().m_7967_(cloneLaser);
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123771_, cloneX, cloneY + 1.0D, cloneZ, 20, 0.3D, 0.5D, 0.3D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_175830_, cloneX, cloneY + 0.5D, cloneZ, 15, 0.2D, 0.2D, 0.2D, 0.1D);
            }
        }
    }

    /**
     * Unlike the attack bullets, the idle bullet is aimed and fired the moment it spawns, and it
     * is not tracked. Its damage is 3% of the target's max health, so 20 gives 0.6.
     */
    private void spawnIdleMagicBullet(LivingEntity target) {
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
        double distance = 1.5D + this.f_19796_.m_188500_();
        double offsetY = (this.f_19796_.m_188500_() - 0.5D) * 1.5D;
        Vec3 bossCenter = m_20182_().m_82520_(0.0D, 1.5D, 0.0D);
        Vec3 spawnPos = bossCenter.m_82520_(Math.cos(angle) * distance, offsetY, Math.sin(angle) * distance);
        float damage = target.m_21233_() * 0.03F;
        MfdanEntity bullet = new MfdanEntity(ModEnitiyRegister.MFDAN.get(), m_9236_(), this);
        bullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
        bullet.setDamage(damage);
        bullet.m_20242_(true);
        Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        Vec3 direction = targetPos.m_82546_(spawnPos).m_82541_();
        bullet.setTarget(target);
        bullet.shoot(direction);
        m_9236_().m_7967_(bullet);
        if (m_9236_() instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(ParticleTypes.f_123771_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 5, 0.1D, 0.1D, 0.1D, 0.02D);
    }

    /**
     * Places a laser 5 to 7 blocks from the target, at the target's own feet height, aimed at its
     * mid-height. The laser is untracked and runs in independent mode.
     */
    private void spawnBlockadeLaser(LivingEntity target) {
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
        double distance = 5.0D + this.f_19796_.m_188500_() * 2.0D;
        double laserX = target.m_20185_() + Math.cos(angle) * distance;
        double laserZ = target.m_20189_() + Math.sin(angle) * distance;
        double laserY = target.m_20186_();
        Vec3 laserPos = new Vec3(laserX, laserY, laserZ);
        Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        Vec3 direction = targetPos.m_82546_(laserPos).m_82541_();
        float yaw = (float)(Math.atan2(direction.f_82481_, direction.f_82479_) * 57.29577951308232D) - 90.0F;
        float pitch = (float)-(Math.atan2(direction.f_82480_, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_)) * 57.29577951308232D);
        LaserCannonEntity blockadeLaser = new LaserCannonEntity(ModEnitiyRegister.LASER_CANNON.get(), m_9236_(), this, direction);
        blockadeLaser.m_6034_(laserX, laserY, laserZ);
        blockadeLaser.setSyncedRotation(yaw, pitch);
        blockadeLaser.setIndependentMode(true);
        m_9236_().m_7967_(blockadeLaser);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_, laserX, laserY + 1.0D, laserZ, 25, 0.3D, 0.5D, 0.3D, 0.05D);
            serverLevel.m_8767_(ParticleTypes.f_175830_, laserX, laserY + 0.5D, laserZ, 20, 0.2D, 0.2D, 0.2D, 0.1D);
            m_9236_().m_6263_(null, laserX, laserY, laserZ, SoundEvents.f_11898_, SoundSource.HOSTILE, 0.8F, 1.2F);
        }
    }

    /**
     * Probes the column at (x, z), downward first from startY through startY - 10, then upward
     * from startY + 1 through startY + 5. Each direction stops at the world's lower or upper build
     * limit, and the first safe height found wins; null means no height passed.
     */
    private Vec3 findSafeTeleportPosition(double x, double startY, double z) {
        for (int yOffset = 0; yOffset <= 10; yOffset++) {
            double y = startY - yOffset;
            if (y < m_9236_().m_141937_())
                break;
            if (isSafeTeleportPosition(x, y, z))
                return new Vec3(x, y, z);
        }
        for (int yOffset = 1; yOffset <= 5; yOffset++) {
            double y = startY + yOffset;
            if (y > m_9236_().m_151558_())
                break;
            if (isSafeTeleportPosition(x, y, z))
                return new Vec3(x, y, z);
        }
        return null;
    }

    /**
     * A spot qualifies when the block below passes m_280296_, when the block at the spot and the
     * block above each either pass m_60795_ or fail m_280296_, and when the boss's bounding box,
     * shifted to the spot, passes the level's m_45756_ test.
     */
    private boolean isSafeTeleportPosition(double x, double y, double z) {
        BlockPos pos = new BlockPos((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
        BlockPos posBelow = pos.m_7495_();
        BlockPos posAbove = pos.m_7494_();
        if (!m_9236_().m_8055_(posBelow).m_280296_())
            return false;
        if (!m_9236_().m_8055_(pos).m_60795_() && m_9236_().m_8055_(pos).m_280296_())
            return false;
        if (!m_9236_().m_8055_(posAbove).m_60795_() && m_9236_().m_8055_(posAbove).m_280296_())
            return false;
        // Moves the current box by the offset to the candidate, so the test uses the boss's real
        // size rather than a single block.
        AABB boundingBox = m_20191_().m_82386_(x - m_20185_(), y - m_20186_(), z - m_20189_());
        if (!m_9236_().m_45756_(this, boundingBox))
            return false;
        return true;
    }

    /**
     * Puts the orb 5 blocks above the boss, cyan (0, 255, 255) at alpha 191 and scale 3.5, and
     * keeps the reference so that the launch at tick 40 can move it.
     */
    private void spawnXingqiu() {
        double x = m_20185_();
        double y = m_20186_() + 5.0D;
        double z = m_20189_();
        XingqiuEntity xingqiu = new XingqiuEntity(ModEnitiyRegister.XINGQIU.get(), m_9236_());
        xingqiu.m_6034_(x, y, z);
        xingqiu.setColor(0, 255, 255);
        xingqiu.setAlpha(191);
        xingqiu.setScale(3.5F);
        m_9236_().m_7967_(xingqiu);
        this.activeXingqiu = xingqiu;
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123810_, x, y, z, 30, 0.5D, 0.5D, 0.5D, 0.1D);
        }
    }

    /**
     * Does nothing if the orb is gone. Otherwise it sends the orb diagonally down at 45 degrees
     * along the boss's horizontal facing, at 0.3 blocks per tick.
     */
    private void launchXingqiu() {
        if (this.activeXingqiu == null || !this.activeXingqiu.m_6084_())
            return;
        Vec3 lookVec = m_20154_();
        double horizontalFactor = Math.cos(Math.toRadians(45.0D));
        double verticalFactor = -Math.sin(Math.toRadians(45.0D));
        // Only the look vector's X and Z are used, then the result is normalised. A look of (0, 0,
        // 1) gives (0, -0.707, 0.707), and a velocity of about (0, -0.212, 0.212).
        Vec3 direction = (new Vec3(lookVec.f_82479_ * horizontalFactor, verticalFactor, lookVec.f_82481_ * horizontalFactor)).m_82541_();
        double speed = 0.3D;
        this.activeXingqiu.m_20334_(direction.f_82479_ * speed, direction.f_82480_ * speed, direction.f_82481_ * speed);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            Vec3 pos = this.activeXingqiu.m_20182_();
            serverLevel.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 20, 0.3D, 0.3D, 0.3D, 0.05D);
        }
    }

    /**
     * Spawns the circle at the boss's feet plus 0.1 with scale 0.1, the starting point of the
     * growth that updateMagicCircleScale drives.
     */
    private void spawnMagicCircle() {
        System.out.println("[DEBUG] 开始召唤法阵，tick=" + this.attackAnimationTick);
        double x = m_20185_();
        double y = m_20186_() + 0.1D;
        double z = m_20189_();
        MagicCircleEntity magicCircle = new MagicCircleEntity(ModEnitiyRegister.MAGIC_CIRCLE.get(), m_9236_());
        magicCircle.m_6034_(x, y, z);
        magicCircle.setScale(0.1F);
        m_9236_().m_7967_(magicCircle);
        this.activeMagicCircle = magicCircle;
        System.out.println("[DEBUG] 法阵召唤成功，位置=(" + x + ", " + y + ", " + z + "), 初始缩放=0.1");

        m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11867_, SoundSource.HOSTILE, 2.0F, 0.8F);
    }

    /**
     * Grows the circle linearly from 0.1 to 20 over 240 ticks and pulls players in on every tick
     * of growth. Particles spread in proportion to the scale, every 20 ticks.
     */
    private void updateMagicCircleScale() {
        if (this.activeMagicCircle != null && this.activeMagicCircle.m_6084_()) {
            int scaleTick = this.attackAnimationTick - 40;
            float progress = scaleTick / 240.0F;
            // At attack tick 160, scaleTick is 120, progress is 0.5 and scale is 0.1 + 9.95 =
            // 10.05. At tick 280, scaleTick reaches 240 and the scale reaches 20.0.
            float scale = 0.1F + 19.9F * progress;
            this.activeMagicCircle.setScale(scale);

            pullPlayersToCircle();

            if (scaleTick % 20 == 0) {
                System.out.println("[DEBUG] 法阵缩放更新: tick=" + this.attackAnimationTick + ", scaleTick=" + scaleTick + ", progress=" + progress + ", scale=" + scale);
                Vec3 pos = this.activeMagicCircle.m_20182_();
                if (m_9236_() instanceof ServerLevel serverLevel)
                    serverLevel.m_8767_(ParticleTypes.f_123771_, pos.f_82479_, pos.f_82480_ + 0.5D, pos.f_82481_, 20, scale * 0.5D, 0.1D, scale * 0.5D, 0.05D);
            }
        } else {
            System.out.println("[DEBUG] 法阵不存在或已死亡，无法更新缩放");
        }
    }

    /**
     * Sends the "off" packet to each recorded player and clears the list, so repeated calls from
     * the circle's end, death and removal send nothing further.
     */
    private void stopMagicCircleEffect() {
        for (ServerPlayer player : this.magicCircleEffectPlayers)
            ModNetworking.sendToPlayer(new MagicCircleEffectPacket(false), player);
        this.magicCircleEffectPlayers.clear();
    }

    /**
     * Runs on each of the 40 damage ticks. It pulls players first, then hits every player in a
     * 128-block cube around the circle; the effect packet goes out on the first damage tick and
     * the stop on the last.
     */
    private void applyMagicCircleDamage() {
        if (this.activeMagicCircle == null || !this.activeMagicCircle.m_6084_()) {
            System.out.println("[DEBUG] 法阵不存在，无法造成伤害");
            return;
        }
        pullPlayersToCircle();
        Vec3 circlePos = this.activeMagicCircle.m_20182_();
        double range = 64.0D;
        AABB damageBox = new AABB(
                circlePos.f_82479_ - range, circlePos.f_82480_ - range, circlePos.f_82481_ - range,
                circlePos.f_82479_ + range, circlePos.f_82480_ + range, circlePos.f_82481_ + range);
        List<Player> players = m_9236_().m_45976_(Player.class, damageBox);
        for (Player player : players) {
            // Each hit takes 20% of max health but never leaves less than 0.5 health. At max 20
            // and health 3, 4 damage would end at -1, so it is cut to 2.5; at health 0.5 it
            // becomes 0.01.
            float damage = player.m_21233_() * 0.2F;
            float currentHealth = player.m_21223_();
            if (currentHealth - damage <= 0.5F) {
                damage = currentHealth - 0.5F;
                if (damage <= 0.0F)
                    damage = 0.01F;
            }
            player.m_6469_(m_269291_().m_269425_(), damage);
            player.f_19802_ = 0;
        }
        // damageTick runs from 0 to 39 over the damage ticks. Only damageTick 0 sends the "on"
        // packet and records players, and the contains check keeps each player once.
        int damageTick = this.attackAnimationTick - 380;
        if (damageTick == 0) {
            for (Player player : players) {
                if (player instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer)player;
                    ModNetworking.sendToPlayer(new MagicCircleEffectPacket(true), serverPlayer);
                    if (!this.magicCircleEffectPlayers.contains(serverPlayer))
                        this.magicCircleEffectPlayers.add(serverPlayer);
                }
            }
        }
        // The last damage tick sends "off". Tick 420 and death also call stopMagicCircleEffect,
        // which covers an attack cut short.
        if (damageTick == 39)
            stopMagicCircleEffect();
        if (damageTick % 20 == 0)
            System.out.println("[DEBUG] 法阵伤害: tick=" + this.attackAnimationTick + ", damageTick=" + damageTick + ", 玩家数量=" + players.size());
        if (damageTick % 5 == 0) {
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123745_, circlePos.f_82479_, circlePos.f_82480_ + 0.5D, circlePos.f_82481_, 100, 20.0D, 0.5D, 20.0D, 0.1D);
                serverLevel.m_8767_(ParticleTypes.f_123771_, circlePos.f_82479_, circlePos.f_82480_ + 0.5D, circlePos.f_82481_, 50, 20.0D, 0.5D, 20.0D, 0.2D);
            }
            m_9236_().m_6263_(null, circlePos.f_82479_, circlePos.f_82480_, circlePos.f_82481_, SoundEvents.f_11862_, SoundSource.HOSTILE, 1.5F, 0.6F);
        }
    }

    /**
     * Players within a 256-block cube but more than 21 blocks from the boss have their velocity
     * replaced by a pull toward it. Those within 21 are left alone.
     */
    private void pullPlayersToCircle() {
        Vec3 bossPos = m_20182_();
        double detectionRange = 128.0D;
        AABB detectionBox = new AABB(
                bossPos.f_82479_ - detectionRange, bossPos.f_82480_ - detectionRange, bossPos.f_82481_ - detectionRange,
                bossPos.f_82479_ + detectionRange, bossPos.f_82480_ + detectionRange, bossPos.f_82481_ + detectionRange);
        List<Player> players = m_9236_().m_45976_(Player.class, detectionBox);
        for (Player player : players) {
            Vec3 playerPos = player.m_20182_();
            double distance = playerPos.m_82554_(bossPos);
            if (distance > 21.0D) {
                Vec3 direction = bossPos.m_82546_(playerPos).m_82541_();
                // Pull speed grows by 1 for each block beyond 21, capped at 8. A player 25 blocks
                // away moves at 4 toward the boss, and one 40 away moves at 8.
                double pullStrength = Math.min((distance - 21.0D) * 1.0D, 8.0D);
                Vec3 pullVelocity = direction.m_82490_(pullStrength);
                player.m_20334_(pullVelocity.f_82479_, pullVelocity.f_82480_, pullVelocity.f_82481_);
                player.f_19812_ = true;
                if (this.attackAnimationTick % 3 == 0)
                    player.m_5661_(Component.m_237113_("§c§l你无法逃离！"), true);
                if (m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)m_9236_();
                    Vec3 midPoint = playerPos.m_82549_(bossPos).m_82490_(0.5D);
                    serverLevel.m_8767_(ParticleTypes.f_123745_, midPoint.f_82479_, midPoint.f_82480_ + 1.0D, midPoint.f_82481_, 8, 0.5D, 0.5D, 0.5D, 0.05D);
                    serverLevel.m_8767_(ParticleTypes.f_123760_, playerPos.f_82479_, playerPos.f_82480_ + 1.0D, playerPos.f_82481_, 8, 0.5D, 0.8D, 0.5D, 0.8D);
                    serverLevel.m_8767_(ParticleTypes.f_123789_, playerPos.f_82479_, playerPos.f_82480_ + 1.0D, playerPos.f_82481_, 5, 0.3D, 0.5D, 0.3D, 0.1D);
                }
            }
        }
        // The sound plays every 10 attack ticks while any player is in the cube, whether or not
        // that player was pulled.
        if (this.attackAnimationTick % 10 == 0 && !players.isEmpty())
            m_9236_().m_6263_(null, bossPos.f_82479_, bossPos.f_82480_, bossPos.f_82481_, SoundEvents.f_12286_, SoundSource.HOSTILE, 0.8F, 1.5F);
    }

    /**
     * Applies immunity during the circle, then the per-window cap. Only the part of a hit inside
     * the cap is counted, and hits past the cap are shrunk to 0.1% and not counted.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Refuses every hit while MAGIC_CIRCLE is set. The check reads synced data, so it holds on
        // both sides.
        if (getCurrentAttackType() == AttackType.MAGIC_CIRCLE) {
            System.out.println("[DEBUG] Boss法阵期间无敌，免疫所有伤害");
            return false;
        }
        float counted = 0.0F;
        if (!m_9236_().f_46443_ && this.damageReductionActive) {
            // With 700 max health, the cap is 105 per window. At 100 already taken, a hit of 20 is
            // trimmed to 5 and 5 is counted; after that a hit of 20 lands as 0.02.
            float maxHealthDamage = m_21233_() * MAX_DAMAGE_PER_INTERVAL;
            float remainingAllowedDamage = maxHealthDamage - this.damageAccumulated;
            if (remainingAllowedDamage <= 0.0F) {
                amount *= 0.001F;
            } else {
                if (amount > remainingAllowedDamage)
                    amount = remainingAllowedDamage;
                counted = amount;
            }
        }
        // Only a hit the base hurt takes is added to the total.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt)
            this.damageAccumulated += counted;
        return hurt;
    }

    /**
     * One controller with no transition ticks, driven entirely by predicate.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Attack types are checked before movement, so a locked attack clip always wins. With no
     * attack and no movement, the controller stops.
     */
    private PlayState predicate(AnimationState<DenLisTwo> state) {
        AttackType currentType = getCurrentAttackType();
        if (currentType == AttackType.MAGIC_CIRCLE)
            return state.setAndContinue(MAGIC_CIRCLE_ANIM);
        if (currentType == AttackType.XINGQIU_ATTACK)
            return state.setAndContinue(XINGQIU_ATTACK_ANIM);
        if (currentType == AttackType.LASER_CANNON)
            return state.setAndContinue(LASER_ATTACK_ANIM);
        if (currentType == AttackType.MAGIC_BULLET)
            return state.setAndContinue(MAGIC_BULLET_ANIM);
        if (state.isMoving())
            return state.setAndContinue(WALK_ANIM);
        return PlayState.STOP;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Chases the target only while no attack is running. It paths toward the target between 8 and
     * 25 blocks, stops inside 8, and issues nothing new beyond 25.
     */
    private static class FollowTargetGoal extends Goal {
        private final DenLisTwo boss;
        private LivingEntity target;
        private static final double MIN_DISTANCE = 8.0D;
        private static final double MAX_FOLLOW_DISTANCE = 25.0D;

        /**
         * Claims MOVE and LOCK flags so that lower-priority movement and look goals pause while it
         * runs.
         */
        public FollowTargetGoal(DenLisTwo boss) {
            this.boss = boss;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Caches the live target for the later calls, then starts only when the boss is idle.
         */
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null || !target.m_6084_())
                return false;
            this.target = target;
            return (this.boss.getCurrentAttackType() == AttackType.NONE);
        }

        /**
         * Ends as soon as an attack starts or the target dies. The stop method then halts
         * navigation so that the attack lock takes over cleanly.
         */
        public boolean m_8045_() {
            return (this.target != null && this.target
                    .m_6084_() && this.boss
                    .getCurrentAttackType() == AttackType.NONE);
        }

        /**
         * Between 8 and 25 blocks it paths at speed 1.0, and within 8 it stops. Beyond 25 it
         * leaves whatever path already exists, and it keeps looking at the target in every case.
         */
        public void m_8037_() {
            if (this.target == null || !this.target.m_6084_())
                return;
            double distance = this.boss.m_20270_(this.target);
            // Distance here is measured straight from the boss to the target, in blocks.
            if (distance > MIN_DISTANCE && distance <= MAX_FOLLOW_DISTANCE) {
                this.boss.m_21573_().m_5624_(this.target, 1.0D);
            } else if (distance <= MIN_DISTANCE) {
                this.boss.m_21573_().m_26573_();
            }
            this.boss.m_21563_().m_24960_(this.target, 10.0F, 10.0F);
        }

        /**
         * Stops navigation so the boss does not keep walking once an attack begins.
         */
        @Override
        public void m_8041_() {
            this.boss.m_21573_().m_26573_();
        }
    }
}
