/*
 * Runs the first phase of a GeckoLib-animated ranged boss. Each server tick it keeps flying
 * players grounded and despawns the boss once no player has been near it for long enough. It also
 * teleports the boss to a target that is too far away and plays randomly chosen combos made of
 * three attack types. The combo state machine sets a synced attack type. The same tick loop then
 * counts that attack's animation ticks, fires projectiles on fixed ticks and clears the type, and
 * the client reads the type back to pick the animation. When the boss dies it spawns the
 * second-phase entity in its place.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.Enitiycz.MfdanEntity;
import com.veltatec.origin.Enitiy.Enitiycz.OrbitingMagicBullet;
import com.veltatec.origin.network.BossMusicSync;
import com.veltatec.origin.origincore;

import java.util.EnumSet;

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
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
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
 * 戴安莉丝一阶段
 * 攻击动画时瞄准目标
 * */
public class DenLisBoss extends Monster implements GeoEntity, RangedAttackMob, RangeGuardedBoss {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Bar shown to each player currently tracking this boss. Its progress is refreshed every tick
     * from the health ratio.
     */
    private final ServerBossEvent bossBar;
    /**
     * Ordinal of the running AttackType, synced so the client-side animation predicate sees the
     * same attack the server runs; 0 (NONE) means idle.
     */
    private static final EntityDataAccessor<Integer> ATTACK_TYPE =
            SynchedEntityData.m_135353_(DenLisBoss.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_TICK =
            SynchedEntityData.m_135353_(DenLisBoss.class, EntityDataSerializers.f_135028_);
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("zoulu");
    private static final RawAnimation MAGIC_ATTACK_ANIM = RawAnimation.begin().thenPlay("mofagj_2");
    private static final RawAnimation MISSILE_ATTACK_ANIM = RawAnimation.begin().thenPlay("mofagj");
    private static final RawAnimation ORBITING_ATTACK_ANIM = RawAnimation.begin().thenPlay("mofagj_3");
    /**
     * Ticks left before a new combo may start. Set to ATTACK_COOLDOWN_TIME only when a combo
     * finishes.
     */
    private int attackCooldown = 0;
    private static final int ATTACK_COOLDOWN_TIME = 60;
    private AttackType currentAttackType = AttackType.NONE;
    private int attackAnimationTick = 0;

    /**
     * Combo state is kept only on the server; the client reads just the synced attack type.
     */
    private ComboAttackType currentCombo = ComboAttackType.NONE;
    /**
     * Index of the next step inside currentCombo. A combo ends on the step equal to its number of
     * actions.
     */
    private int comboStep = 0;
    /**
     * Delay in ticks before the next combo step runs. It is 10 after a teleport step and 5 after
     * an attack animation ends.
     */
    private int comboStepCooldown = 0;
    // ==================== 追击/传送/禁飞 ====================
    private static final double MIN_DISTANCE = 6.0;
    private static final double MAX_FOLLOW_DISTANCE = 30.0;
    private static final double TELEPORT_DISTANCE = 32.0;
    private static final double NO_FLY_RANGE = 128.0;
    /**
     * Throttles the no-fly warning message to once per 20 ticks; it is shared by all players, not
     * kept per player.
     */
    private int noFlyCheckCooldown = 0;
    private enum AttackType {
        NONE,
        MAGIC_BULLET,
        MISSILE_RAIN,
        ORBITING_SHIELD
    }

    /**
     * Combos are picked uniformly at random in startNewComboAttack and stepped by
     * executeNextComboStep.
     */
    private enum ComboAttackType {
        NONE,
        COMBO_A, // 传送 → 射击 → 射击 → 环绕 → 子弹雨（5步）
        COMBO_B, // 传送 → 环绕 → 子弹雨 → 子弹雨（4步）
        COMBO_C, // 射击 → 射击 → 射击（3步）
        COMBO_D  // 子弹雨 → 子弹雨（2步）
    }

    public DenLisBoss(EntityType<? extends Monster> type, Level world) {
        super(type, world);

        this.bossBar = new ServerBossEvent(
                Component.m_237115_("entity.origincore.den_lis_boss"),
                BossEvent.BossBarColor.PURPLE,
                BossEvent.BossBarOverlay.PROGRESS
        );

        this.f_21364_ = 520; // xp
    }

    /**
     * Registers both synced integers with 0 so a freshly created boss starts idle.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACK_TYPE, 0);
        this.f_19804_.m_135372_(ATTACK_TICK, 0);
    }

    /**
     * Stores the synced attack ordinal, the animation tick and the combo cooldown; combo and step
     * fields are not written.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AttackType", this.f_19804_.m_135370_(ATTACK_TYPE));
        tag.m_128405_("AttackTick", this.attackAnimationTick);
        tag.m_128405_("AttackCooldown", this.attackCooldown);
    }

    /**
     * Writes the loaded ordinal back into synced data so clients resume the same attack animation
     * after a reload.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(ATTACK_TYPE, tag.m_128451_("AttackType"));
        this.attackAnimationTick = tag.m_128451_("AttackTick");
        this.attackCooldown = tag.m_128451_("AttackCooldown");
    }

    /**
     * Maps the synced ordinal back to the enum, so it gives the same answer on server and client.
     */
    public AttackType getCurrentAttackType() {
        int type = this.f_19804_.m_135370_(ATTACK_TYPE);
        return AttackType.values()[type];
    }

    public ComboAttackType getCurrentCombo() {
        return this.currentCombo;
    }

    /**
     * Also writes the ordinal into synced data; every attack start and end goes through here so
     * the animation stays in step.
     */
    private void setCurrentAttackType(AttackType type) {
        this.currentAttackType = type;
        this.f_19804_.m_135381_(ATTACK_TYPE, type.ordinal());
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 300.0)
                .m_22268_(Attributes.f_22281_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 164.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22284_, 5.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21345_.m_25352_(2, new FollowTargetGoal(this));
        this.f_21345_.m_25352_(3, new RangedAttackGoal(this, 1.0, 60, 30.0F));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    // 显示boss条
    @Override
    public void m_6457_(ServerPlayer player) {
        // Starts showing the boss bar to a player as soon as that player begins tracking the
        // entity.
        super.m_6457_(player);
        this.bossBar.m_6543_(player);
    }

    /**
     * Removes the bar when the player stops tracking the boss, so it does not linger after leaving
     * range.
     */
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossBar.m_6539_(player);
    }

    /**
     * Keeps the bar title equal to the displayed name after a rename.
     */
    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        this.bossBar.m_6456_(this.m_5446_());
    }

    // === 自定义无玩家消失 ===
    private void onNoPlayerDespawn() {
        // Stops the boss music before removing the entity, so clients are not left playing it.
        BossMusicSync.stop(this);
        origincore.LOGGER.info("范围内无玩家, 戴安莉丝一阶段自我消失");
        this.m_146870_();
    }

    /**
     * Idle time counted in steps of 20, the interval of the player check below.
     */
    private int despawnIdleTicks = 0;
    private static final int NO_PLAYER_DESPAWN_DELAY = 100;

    /**
     * Per-tick update on both sides. Order matters: cooldowns are decremented first, then range
     * and despawn checks run, then teleport, attack animation and finally the combo step, so a
     * step chosen this tick starts animating next tick.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Example: 150 of 300 health gives bar progress 0.5.
        this.bossBar.m_142711_(this.m_21223_() / this.m_21233_());

        if (this.attackCooldown > 0) this.attackCooldown--;
        if (this.comboStepCooldown > 0) this.comboStepCooldown--;
        if (this.noFlyCheckCooldown > 0) this.noFlyCheckCooldown--;

        // 禁飞
        if (!this.m_9236_().f_46443_) {
            if (this.m_6084_()) {
                applyNoFlyEffect();
            }
        }

        // === 20 tick 执行一次：BossRangeGuard + 自定义消失 ===
        if (!this.m_9236_().f_46443_ && this.m_6084_() && (this.f_19797_ % 20 == 0)) {
            // Runs once every 20 ticks. Five checks in a row with no player (20 + 20 + 20 + 20 +
            // 20 = 100) remove the boss; any check that finds a player resets the count.
            boolean hasPlayer = BossRangeGuard.hasPlayerWithin(this);

            if (hasPlayer) {
                despawnIdleTicks = 0;
            } else {
                despawnIdleTicks += 20;
                if (despawnIdleTicks >= NO_PLAYER_DESPAWN_DELAY) {
                    onNoPlayerDespawn();
                    // Returns at once because the entity has just been removed, so no further
                    // music, movement or attack work runs for it.
                    return;
                }
            }
        }

        // 音乐同步
        BossMusicSync.tick(this, 0);

        // 追击/传送
        if (!this.m_9236_().f_46443_) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                double distance = this.m_20270_(target);
                // Long-range catch-up only outside a combo, so it never cuts into combo teleports
                // or attacks. If no safe spot is found it is simply retried next tick while the
                // distance stays above 32.
                if (distance > TELEPORT_DISTANCE && this.currentCombo == ComboAttackType.NONE) {
                    teleportNearTarget(target);
                }
            }
        }

        // 攻击逻辑
        AttackType currentType = getCurrentAttackType();
        if (currentType != AttackType.NONE) {
            // Stops pathing so the boss stands still for the whole attack animation.
            this.m_21573_().m_26573_();

            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                // Converts the horizontal offset to yaw, where 0 faces +Z. Example: target
                // straight along +Z gives dx=0, dz=1, atan2=90°, and 90-90 = 0.
                float targetYRot = (float)(Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;

                // Yaw, previous yaw, body and head rotations are all set to the same value so
                // nothing is interpolated and the boss snaps to face the target while attacking.
                this.m_146922_(targetYRot);
                this.f_19859_ = targetYRot;
                this.m_5618_(targetYRot);
                this.f_20884_ = targetYRot;
                this.m_5616_(targetYRot);
                this.f_20886_ = targetYRot;
                this.m_21563_().m_24960_(target, 360.0F, 360.0F);
            }

            // Only the server advances the animation tick and fires effects; clients just mirror
            // the synced values.
            if (!this.m_9236_().f_46443_) {
                this.attackAnimationTick++;
                this.f_19804_.m_135381_(ATTACK_TICK, this.attackAnimationTick);
                handleAttackEffect();
            }
        }

        // Runs after the attack handling so a step can begin on the same tick the previous attack
        // cleared its type.
        if (!this.m_9236_().f_46443_) {
            handleComboAttack();
        }
    }

    /**
     * Grounds every player within a 256-block cube centred on the boss. It cancels creative-style
     * flight and elytra gliding independently.
     */
    private void applyNoFlyEffect() {
        AABB boundingBox = new AABB(
                this.m_20185_() - NO_FLY_RANGE, this.m_20186_() - NO_FLY_RANGE, this.m_20189_() - NO_FLY_RANGE,
                this.m_20185_() + NO_FLY_RANGE, this.m_20186_() + NO_FLY_RANGE, this.m_20189_() + NO_FLY_RANGE
        );

        for (Player player : this.m_9236_().m_45976_(Player.class, boundingBox)) {
            boolean isFlying = player.m_150110_().f_35935_;
            boolean isFallFlying = player.m_21255_();

            if (isFlying || isFallFlying) {
                // Turns flight off and pushes the changed abilities to that player's client,
                // otherwise the client would keep flying.
                if (isFlying) {
                    player.m_150110_().f_35935_ = false;
                    player.m_6885_();
                }
                if (isFallFlying) {
                    player.m_36321_();
                }

                // Because the cooldown is a single field, only the first flying player found in a
                // given 20-tick window gets the action-bar warning.
                if (this.noFlyCheckCooldown <= 0) {
                    player.m_5661_(Component.m_237113_("§c你无法飞行！"), true);
                    this.noFlyCheckCooldown = 20;
                }
            }
        }
    }

    public boolean isBossAlive() {
        return this.m_6084_();
    }
    @Override
    public void m_6667_(DamageSource damageSource) {
        // Phase two is spawned before the base death logic runs, while this entity's position and
        // target are still available.
        if (!this.m_9236_().f_46443_) {
            BossMusicSync.stop(this);
            // 生成二阶段
            spawnPhaseTwo();
        }
        super.m_6667_(damageSource);
    }

    /**
     * Places the second phase at this boss's position, hands over its current target, then plays
     * the burst of particles and sound on server levels.
     */
    private void spawnPhaseTwo() {
        DenLisTwo phaseTwo = new DenLisTwo(ModEnitiyRegister.DEN_LIS_TWO.get(), this.m_9236_());
        phaseTwo.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());

        if (this.m_5448_() != null) {
            phaseTwo.m_6710_(this.m_5448_());
        }

        this.m_9236_().m_7967_(phaseTwo);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123799_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    100, 1.0, 1.0, 1.0, 0.2);
            serverLevel.m_8767_(ParticleTypes.f_123745_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    50, 0.5, 1.0, 0.5, 0.1);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12563_, SoundSource.HOSTILE, 1.5F, 0.8F);
        }

        origincore.LOGGER.info("Boss一阶段死亡，进入二阶段！");
    }

    /**
     * Does nothing while an attack animation runs; the attack handler clears the type and sets
     * comboStepCooldown to pace the next step.
     */
    private void handleComboAttack() {
        LivingEntity target = this.m_5448_();
        if (target == null || getCurrentAttackType() != AttackType.NONE) {
            return;
        }

        // Starting a combo uses the whole tick; its first step runs on the next tick because
        // comboStepCooldown is reset to 0.
        if (currentCombo == ComboAttackType.NONE && attackCooldown <= 0) {
            startNewComboAttack();
            return;
        }

        if (currentCombo != ComboAttackType.NONE && comboStepCooldown <= 0) {
            executeNextComboStep();
        }
    }

    private void startNewComboAttack() {
        RandomSource random = this.m_217043_();
        float choice = random.m_188501_();

        // One random float in [0,1) splits into four equal bands, so each combo has a 25% chance.
        // Example: 0.6 falls in the third band and picks COMBO_C.
        if (choice < 0.25f) {
            currentCombo = ComboAttackType.COMBO_A;
        } else if (choice < 0.5f) {
            currentCombo = ComboAttackType.COMBO_B;
        } else if (choice < 0.75f) {
            currentCombo = ComboAttackType.COMBO_C;
        } else {
            currentCombo = ComboAttackType.COMBO_D;
        }
        comboStep = 0;
        comboStepCooldown = 0;
    }

    private void executeNextComboStep() {
        LivingEntity target = this.m_5448_();
        // Losing the target drops the combo without setting attackCooldown, so a new combo can
        // start as soon as a target is found again.
        if (target == null || !target.m_6084_()) {
            currentCombo = ComboAttackType.NONE;
            comboStep = 0;
            return;
        }

        // Each attack step only sets the type and resets the animation tick. Step advancement is
        // then paused because getCurrentAttackType is no longer NONE until handleAttackEffect
        // finishes the animation.
        switch (currentCombo) {
            case COMBO_A:
                switch (comboStep) {
                    // Teleport has no animation, so a fixed 10-tick delay separates it from the
                    // first shot.
                    case 0:
                        teleportNearTarget(target);
                        this.comboStepCooldown = 10;
                        comboStep++;
                        break;
                    case 1:
                        setCurrentAttackType(AttackType.MAGIC_BULLET);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 2:
                        setCurrentAttackType(AttackType.MAGIC_BULLET);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 3:
                        setCurrentAttackType(AttackType.ORBITING_SHIELD);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 4:
                        setCurrentAttackType(AttackType.MISSILE_RAIN);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    // Reached after four attacks; ending here applies the 60-tick cooldown.
                    case 5:
                        finishComboAttack();
                        break;
                }
                break;

            case COMBO_B:
                switch (comboStep) {
                    case 0:
                        teleportNearTarget(target);
                        this.comboStepCooldown = 10;
                        comboStep++;
                        break;
                    case 1:
                        setCurrentAttackType(AttackType.ORBITING_SHIELD);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 2:
                        setCurrentAttackType(AttackType.MISSILE_RAIN);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 3:
                        setCurrentAttackType(AttackType.MISSILE_RAIN);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 4:
                        finishComboAttack();
                        break;
                }
                break;

            case COMBO_C:
                switch (comboStep) {
                    case 0:
                        setCurrentAttackType(AttackType.MAGIC_BULLET);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 1:
                        setCurrentAttackType(AttackType.MAGIC_BULLET);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 2:
                        setCurrentAttackType(AttackType.MAGIC_BULLET);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 3:
                        finishComboAttack();
                        break;
                }
                break;

            case COMBO_D:
                switch (comboStep) {
                    case 0:
                        setCurrentAttackType(AttackType.MISSILE_RAIN);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 1:
                        setCurrentAttackType(AttackType.MISSILE_RAIN);
                        this.attackAnimationTick = 0;
                        comboStep++;
                        break;
                    case 2:
                        finishComboAttack();
                        break;
                }
                break;
        }
    }

    /**
     * Clears combo progress and starts the 60-tick gap before startNewComboAttack may run again.
     */
    private void finishComboAttack() {
        currentCombo = ComboAttackType.NONE;
        comboStep = 0;
        comboStepCooldown = 0;
        this.attackCooldown = ATTACK_COOLDOWN_TIME;
    }

    /**
     * Drives the running attack by its animation tick, which starts at 1 on the tick after the
     * step set it. Projectiles fire on fixed ticks, and the type is cleared when the animation
     * length is reached.
     */
    private void handleAttackEffect() {
        if (this.m_9236_().f_46443_) return;

        LivingEntity target = this.m_5448_();
        // If the target is gone the attack is abandoned without setting comboStepCooldown, and
        // executeNextComboStep then ends the combo.
        if (target == null || !target.m_6084_()) {
            setCurrentAttackType(AttackType.NONE);
            this.attackAnimationTick = 0;
            this.f_19804_.m_135381_(ATTACK_TICK, 0);
            return;
        }

        AttackType currentType = getCurrentAttackType();

        if (currentType == AttackType.MAGIC_BULLET) {
            // Two volleys of two bullets each, on ticks 7 and 32, within a 47-tick animation.
            if (this.attackAnimationTick == 7 || this.attackAnimationTick == 32) {
                shootFrontMagicBullets(target);
            }
            if (this.attackAnimationTick >= 47) {
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.f_19804_.m_135381_(ATTACK_TICK, 0);
                // Adds a 5-tick pause before the next combo step; outside a combo nothing else
                // reads this cooldown.
                if (currentCombo != ComboAttackType.NONE) comboStepCooldown = 5;
            }
        } else if (currentType == AttackType.MISSILE_RAIN) {
            // Fires on the even ticks 6, 8, …, 20, which gives eight single bullets. The animation
            // ends at tick 25.
            if (this.attackAnimationTick >= 5 && this.attackAnimationTick <= 20 && this.attackAnimationTick % 2 == 0) {
                shootTopMagicBullet(target);
            }
            if (this.attackAnimationTick >= 25) {
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.f_19804_.m_135381_(ATTACK_TICK, 0);
                if (currentCombo != ComboAttackType.NONE) comboStepCooldown = 5;
            }
        } else if (currentType == AttackType.ORBITING_SHIELD) {
            // Four orbiting bullets are summoned once at tick 10, and the animation ends at tick
            // 30.
            if (this.attackAnimationTick == 10) summonOrbitingBullets();
            if (this.attackAnimationTick >= 30) {
                setCurrentAttackType(AttackType.NONE);
                this.attackAnimationTick = 0;
                this.f_19804_.m_135381_(ATTACK_TICK, 0);
                if (currentCombo != ComboAttackType.NONE) comboStepCooldown = 5;
            }
        }
    }

    private void shootFrontMagicBullets(LivingEntity target) {
        // Damage scales with the target's maximum health: 4%, so a target with 20 max health takes
        // 0.8 per hit.
        float damage = target.m_21233_() * 0.04f;
        Vec3 lookVec = this.m_20154_();
        // Horizontal perpendicular to the look vector. Example: looking along +Z (0,0,1) gives
        // (-1,0,0). The ±0.5 offsets then place the two bullets one block apart.
        Vec3 rightVec = new Vec3(-lookVec.f_82481_, 0, lookVec.f_82479_).m_82541_();
        double spawnHeight = this.m_20186_() + this.m_20206_() * 0.5;
        Vec3 spawnPos = this.m_20182_().m_82549_(lookVec.m_82490_(1.0));

        for (int i = 0; i < 2; i++) {
            Vec3 offset = rightVec.m_82490_(i == 0 ? -0.5 : 0.5);
            Vec3 bulletPos = spawnPos.m_82549_(offset);
            Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.3, target.m_20189_());
            // Aims from the actual spawn point at mid-body height toward 30% of the target's
            // height, so each bullet gets its own direction.
            Vec3 direction = targetPos.m_82546_(new Vec3(bulletPos.f_82479_, spawnHeight, bulletPos.f_82481_)).m_82541_();

            MfdanEntity bullet = new MfdanEntity(ModEnitiyRegister.MFDAN.get(), this.m_9236_(), this);
            bullet.m_6034_(bulletPos.f_82479_, spawnHeight, bulletPos.f_82481_);
            bullet.setDamage(damage);
            bullet.setTarget(target);
            bullet.shoot(direction);
            this.m_9236_().m_7967_(bullet);
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_,
                    spawnPos.f_82479_, spawnHeight, spawnPos.f_82481_,
                    20, 0.3, 0.3, 0.3, 0.05);
        }
    }

    private void shootTopMagicBullet(LivingEntity target) {
        float damage = target.m_21233_() * 0.04f;
        // Random jitter of up to ±0.25 blocks horizontally, and 1.5 blocks above the head, so
        // falling bullets do not all start from one point.
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5;
        double y = this.m_20186_() + this.m_20206_() + 1.5;
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5;
        Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
        Vec3 bulletPos = new Vec3(x, y, z);
        Vec3 direction = targetPos.m_82546_(bulletPos).m_82541_();

        MfdanEntity bullet = new MfdanEntity(ModEnitiyRegister.MFDAN.get(), this.m_9236_(), this);
        bullet.m_6034_(x, y, z);
        bullet.setDamage(damage);
        bullet.setTarget(target);
        bullet.shoot(direction);
        this.m_9236_().m_7967_(bullet);
    }

    private void summonOrbitingBullets() {
        // Falls back to a flat 8 damage when there is no target; otherwise it uses the same
        // 4%-of-max-health rule as the other attacks.
        float damage = 8.0f;
        LivingEntity target = this.m_5448_();
        if (target != null) damage = target.m_21233_() * 0.04f;

        // Each bullet receives its index 0–3 through the constructor.
        for (int i = 0; i < 4; i++) {
            OrbitingMagicBullet bullet = new OrbitingMagicBullet(
                    ModEnitiyRegister.ORBITING_MAGIC_BULLET.get(),
                    this.m_9236_(), this, i);
            bullet.setDamage(damage);
            this.m_9236_().m_7967_(bullet);
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6, this.m_20189_(),
                    30, 0.5, 0.5, 0.5, 0.1);
        }
    }

    public void m_6504_(LivingEntity target, float distanceFactor) {}

    // === 自定义范围 Boss ===
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Guard registration is done only on the server. Removal below runs on both sides.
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

    /**
     * Called by the range guard, and uses the same music-stop and removal path as the idle
     * despawn.
     */
    @Override
    public void despawnByRangeGuard() {
        onNoPlayerDespawn();
    }

    // === 动画 & AI ===
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with 0 transition ticks, so the animation switches instantly when the
        // synced attack type changes.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<DenLisBoss> state) {
        AttackType currentType = getCurrentAttackType();
        switch (currentType) {
            case MAGIC_BULLET: return state.setAndContinue(MAGIC_ATTACK_ANIM);
            case MISSILE_RAIN: return state.setAndContinue(MISSILE_ATTACK_ANIM);
            case ORBITING_SHIELD: return state.setAndContinue(ORBITING_ATTACK_ANIM);
            // With no attack, the walk loop plays only while moving; otherwise the animation
            // stops.
            default:
                if (state.isMoving()) return state.setAndContinue(WALK_ANIM);
                return PlayState.STOP;
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Picks a random point on a ring 6–8 blocks from the target and searches vertically for a safe
     * spot. It tries at most 10 points and moves on the first success. If all fail the boss stays
     * where it is.
     */
    private void teleportNearTarget(LivingEntity target) {
        int attempt = 0;
        while (attempt < 10) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            // MIN_DISTANCE plus up to 2 keeps the landing point just outside the range where
            // FollowTargetGoal stops moving.
            double distance = MIN_DISTANCE + this.f_19796_.m_188500_() * 2.0;
            double x = target.m_20185_() + Math.cos(angle) * distance;
            double z = target.m_20189_() + Math.sin(angle) * distance;
            // 尝试传送需要安全的位置(不能卡在方块里或基岩下)
            Vec3 safePos = findSafeTeleportPosition(x, target.m_20186_(), z);
            // 没找到安全位置就再试
            if (safePos == null) {
                attempt++;
                continue;
            }
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123760_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                        50, 0.5, 1.0, 0.5, 0.1);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            // The boss is made invisible across the move and shown again 2 ticks (100 ms) later.
            this.m_6842_(true);
            this.m_6021_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_);
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                LiwenyueTransformScheduler.schedule(serverLevel.m_7654_(), 2, () -> this.m_6842_(false));
                serverLevel.m_8767_(ParticleTypes.f_123760_,
                        safePos.f_82479_, safePos.f_82480_ + 1.0, safePos.f_82481_,
                        50, 0.5, 1.0, 0.5, 0.1);
                this.m_9236_().m_6263_(null, safePos.f_82479_, safePos.f_82480_, safePos.f_82481_,
                        SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            // Returns after the first successful move so only one teleport happens per call.
            return;
        }
    }

    /**
     * 找到安全的Y轴(不卡方块且不低于世界最低高度)
     */
    private Vec3 findSafeTeleportPosition(double x, double startY, double z) {
        // 先向下搜
        for (int yOffset = 0; yOffset <= 10; yOffset++) {
            // Searches downward first (startY to startY-10), then upward (startY+1 to startY+5),
            // and stops at the world's height limits. Example: startY 64 checks 64…54, then 65…69.
            double y = startY - yOffset;
            if (y < this.m_9236_().m_141937_()) break;
            if (isSafeTeleportPosition(x, y, z)) {
                return new Vec3(x, y, z);
            }
        }
        // 没找到就向上搜
        for (int yOffset = 1; yOffset <= 5; yOffset++) {
            double y = startY + yOffset;
            if (y > this.m_9236_().m_151558_()) break;
            if (isSafeTeleportPosition(x, y, z)) {
                return new Vec3(x, y, z);
            }
        }
        // Null tells teleportNearTarget to try another angle.
        return null;
    }

    // 判断为安全位置
    private boolean isSafeTeleportPosition(double x, double y, double z) {
        // Floors the coordinates to block positions, then checks the block below, the feet block
        // and the head block, and finally tests the boss's whole hitbox at the new place.
        BlockPos pos = new BlockPos((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
        BlockPos posBelow = pos.m_7495_();
        BlockPos posAbove = pos.m_7494_();

        // 脚下要有方块(不能向虚空)
        if (!this.m_9236_().m_8055_(posBelow).m_280296_()) {
            return false;
        }

        // 脚部位置是固体不安全
        if (!this.m_9236_().m_8055_(pos).m_60795_() && this.m_9236_().m_8055_(pos).m_280296_()) {
            return false;
        }

        // 头部位置是固体也不安全
        if (!this.m_9236_().m_8055_(posAbove).m_60795_() && this.m_9236_().m_8055_(posAbove).m_280296_()) {
            return false;
        }

        // Moves the current hitbox by the offset to the candidate point, so entities larger than
        // one block are also tested against walls and other entities.
        AABB boundingBox = this.m_20191_().m_82386_(x - this.m_20185_(), y - this.m_20186_(), z - this.m_20189_());
        return this.m_9236_().m_45756_(this, boundingBox);
    }

    /**
     * Keeps the boss within range of its target between attacks. It runs only while no attack and
     * no combo is active, so combos are never interrupted by pathing.
     */
    private static class FollowTargetGoal extends Goal {
        private final DenLisBoss boss;
        private LivingEntity target;
        public FollowTargetGoal(DenLisBoss boss) {
            this.boss = boss;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        /**
         * Caches the target even when it returns false, so canContinue has a target to test once
         * it starts.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            if (target != null && target.m_6084_()) {
                this.target = target;
                return this.boss.getCurrentAttackType() == AttackType.NONE && this.boss.getCurrentCombo() == ComboAttackType.NONE;
            }
            return false;
        }
        /**
         * Stops as soon as an attack or combo starts, and stop() then clears the path.
         */
        @Override
        public boolean m_8045_() {
            return this.target != null && target.m_6084_() && this.boss.getCurrentAttackType() == AttackType.NONE && this.boss.getCurrentCombo() == ComboAttackType.NONE;
        }
        /**
         * Between 6 and 30 blocks the boss paths toward the target, and at 6 or less it stops.
         * Between 30 and 32 it neither starts nor stops a path, and beyond 32 the teleport in the
         * tick loop takes over.
         */
        @Override
        public void m_8037_() {
            if (this.target != null && this.target.m_6084_()) {
                double distance = this.boss.m_20270_(this.target);
                if (distance > MIN_DISTANCE && distance <= MAX_FOLLOW_DISTANCE) {
                    this.boss.m_21573_().m_5624_(this.target, 1.0);
                } else if (distance <= MIN_DISTANCE) {
                    this.boss.m_21573_().m_26573_();
                }
                // Turns the head toward the target at 10 degrees per tick, which is slower than
                // the instant snap used during attacks.
                this.boss.m_21563_().m_24960_(this.target, 10.0F, 10.0F);
            }
        }
        /**
         * Clears any path so the boss does not keep walking once an attack takes over.
         */
        @Override
        public void m_8041_() {
            this.boss.m_21573_().m_26573_();
        }
    }
}
