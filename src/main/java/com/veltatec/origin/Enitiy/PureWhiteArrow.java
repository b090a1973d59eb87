/*
 * A projectile that hangs in place aimed at a target point, then flies to it in a straight line at
 * a fixed speed. On arrival it stands still for a fixed time, then removes itself. It deals one
 * square-area damage pulse and one particle wave on arrival. The server moves it through READY,
 * FLYING and STUCK, held in a synced integer, and launch() is the in-class way out of READY.
 * configureRain switches damage to max-health percentage plus flat amounts, scales the ranges,
 * turns the arrow red and adds an effect. Client copies only mirror the synced yaw and pitch.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.core.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PureWhiteArrow extends Projectile implements GeoEntity {

    /**
     * Values of the synced ARROW_STATE integer; the server tick dispatches on them, and any other
     * value makes the server tick do nothing.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_FLYING = 1;
    public static final int STATE_STUCK = 2;

    private static final EntityDataAccessor<Integer> ARROW_STATE =
            SynchedEntityData.m_135353_(PureWhiteArrow.class, EntityDataSerializers.f_135028_);
    /**
     * The aim angles are synced because the client tick never computes them; it only copies these
     * two values.
     */
    private static final EntityDataAccessor<Float> SYNC_YAW =
            SynchedEntityData.m_135353_(PureWhiteArrow.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_PITCH =
            SynchedEntityData.m_135353_(PureWhiteArrow.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> RED_VARIANT =
            SynchedEntityData.m_135353_(PureWhiteArrow.class, EntityDataSerializers.f_135035_);

    // 飞行速度（格/tick）
    private static final double FLY_SPEED = 2.6;

    // 站立后存在时长：8秒 = 160 tick
    private static final int STUCK_LIFETIME = 160;

    // 区域判定半径
    private static final double INNER_RANGE = 2.5;
    /**
     * These ranges are half-widths of a square tested per axis (dx and dz separately), not circle
     * radii. Both are multiplied by rainRangeScale; for example, scale 2 gives 5 and 10.
     */
    private static final double OUTER_RANGE = 5.0;
    /**
     * Fixed damage outside rain mode; also the default flat amounts for the rain fields.
     */
    private static final float  INNER_DAMAGE = 80.0f;
    private static final float  OUTER_DAMAGE = 20.0f;

    // 准备期自动消失保护（各箭独立计时，防止失去攻击者后永久残留）
    private static final int READY_TIMEOUT = 200;

    // 飞到地面时立刻站立（命中握柄底端）
    private static final double ARROW_SHAFT_LENGTH = 3.875;
    private static final double ARROW_PIERCE_DEPTH = 1.0;

    /**
     * 120 ticks is six seconds at the standard 20 ticks per second.
     */
    private static final int INSIGHT_ANOMALY_TICKS = 120;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The point the arrow aims at and flies to, in world coordinates, set through setTargetPoint.
     */
    private double targetX, targetY, targetZ;
    private int stuckTicks = 0;
    /**
     * Keeps the damage pulse and wave to a single run. It is saved to NBT, so a reloaded stuck
     * arrow does not fire them again.
     */
    private boolean hitProcessed = false;
    /**
     * Not saved, so the timeout restarts from zero after a reload.
     */
    private int readyTicks = 0;   // 准备期计时（服务端）

    /**
     * Rain settings are applied by applyDamage and spawnWaveEffect only while rainMode is true.
     * The range scale is never below 1.0 once configureRain has run.
     */
    private boolean rainMode = false;
    private float rainInnerPct = 0f, rainInnerFlat = INNER_DAMAGE;
    private float rainOuterPct = 0f, rainOuterFlat = OUTER_DAMAGE;
    private double rainRangeScale = 1.0;

    // 高空降命延迟：目标在 summon 时即刻确定，触发前箭头持续瞄准其地面点，目标死亡则取消。
    private LivingEntity rainTarget = null;
    /**
     * Neither the rain target nor its delay is saved. A reloaded arrow in READY aims at its stored
     * point and waits until launch() is called or the timeout removes it.
     */
    private int rainLaunchDelay = 0;

    // 客户端显示用角度：取自网络同步值
    private float visualYawClient = 0f;
    private float visualPitchClient = 0f;

    public PureWhiteArrow(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        this.m_20242_(true); // 不受重力
    }

    /**
     * The owner becomes the attacker of the damage source used outside rain mode.
     */
    public PureWhiteArrow(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        this(type, level);
        this.m_5602_(owner);
    }

    @Override
    protected void m_8097_() {
        // A new arrow starts in READY, with zero angles and the non-red look.
        this.f_19804_.m_135372_(ARROW_STATE, STATE_READY);
        this.f_19804_.m_135372_(SYNC_YAW, 0f);
        this.f_19804_.m_135372_(SYNC_PITCH, 0f);
        this.f_19804_.m_135372_(RED_VARIANT, false);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("ArrowState", getArrowState());
        nbt.m_128347_("TargetX", targetX);
        nbt.m_128347_("TargetY", targetY);
        nbt.m_128347_("TargetZ", targetZ);
        nbt.m_128405_("StuckTicks", stuckTicks);
        nbt.m_128379_("HitProcessed", hitProcessed);
        nbt.m_128379_("RedVariant", isRedVariant());
        nbt.m_128379_("RainMode", rainMode);
        nbt.m_128350_("RainInnerPct", rainInnerPct);
        nbt.m_128350_("RainInnerFlat", rainInnerFlat);
        nbt.m_128350_("RainOuterPct", rainOuterPct);
        nbt.m_128350_("RainOuterFlat", rainOuterFlat);
        nbt.m_128347_("RainRangeScale", rainRangeScale);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        setArrowState(nbt.m_128451_("ArrowState"));
        this.targetX = nbt.m_128459_("TargetX");
        this.targetY = nbt.m_128459_("TargetY");
        this.targetZ = nbt.m_128459_("TargetZ");
        this.stuckTicks = nbt.m_128451_("StuckTicks");
        this.hitProcessed = nbt.m_128471_("HitProcessed");
        this.rainMode = nbt.m_128471_("RainMode");
        this.rainInnerPct = nbt.m_128457_("RainInnerPct");
        this.rainInnerFlat = nbt.m_128457_("RainInnerFlat");
        this.rainOuterPct = nbt.m_128457_("RainOuterPct");
        this.rainOuterFlat = nbt.m_128457_("RainOuterFlat");
        this.rainRangeScale = nbt.m_128459_("RainRangeScale");
        // Rain mode forces the red flag on load, even when the stored RedVariant value is false.
        setRedVariant(this.rainMode || nbt.m_128471_("RedVariant"));
    }

    public void setTargetPoint(double x, double y, double z) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        // Turns the arrow at once, so a waiting arrow already shows its final direction.
        aimAt(x, y, z);
    }

    public void launch() {
        // Does nothing outside READY, so a flying or stuck arrow cannot be restarted.
        if (getArrowState() == STATE_READY) {
            setArrowState(STATE_FLYING);
        }
    }

    /**
     * Rain damage per player is maxHealth × pct + flat. For example, pct 0.2 and flat 10 against
     * 20 max health gives 14. A rangeScale of 0.5 is raised to 1.0.
     */
    public void configureRain(float innerPct, float innerFlat, float outerPct, float outerFlat, double rangeScale) {
        this.rainMode = true;
        setRedVariant(true);
        this.rainInnerPct = innerPct;
        this.rainInnerFlat = innerFlat;
        this.rainOuterPct = outerPct;
        this.rainOuterFlat = outerFlat;
        this.rainRangeScale = Math.max(1.0, rangeScale);
    }

    /**
     * 高空降命入口：记住目标后延迟 delayTicks 再发射，延迟期间箭头持续在空中瞄准目标当前位置，
     * 目标一旦死亡/消失则箭头直接移除。
     */
    public void summonRainArrow(LivingEntity target, int delayTicks) {
        this.rainTarget = target;
        // Clamped to at least 1, so the arrow spends at least one ready tick aiming before it
        // launches; a delay of 0 launches on the next ready tick.
        this.rainLaunchDelay = Math.max(1, delayTicks);
        // With a null target, rainTarget stays null and readyTick treats the arrow as an ordinary
        // waiting arrow.
        if (target != null) {
            aimAtGroundPoint(target);
        }
    }

    public boolean isRedVariant() {
        return this.f_19804_.m_135370_(RED_VARIANT);
    }

    private void setRedVariant(boolean red) {
        this.f_19804_.m_135381_(RED_VARIANT, red);
    }

    public int getArrowState() {
        return this.f_19804_.m_135370_(ARROW_STATE);
    }

    private void setArrowState(int state) {
        this.f_19804_.m_135381_(ARROW_STATE, state);
    }

    public float getSyncYaw() {
        return this.f_19804_.m_135370_(SYNC_YAW);
    }

    public float getSyncPitch() {
        return this.f_19804_.m_135370_(SYNC_PITCH);
    }

    public float getVisualYaw() {
        return this.visualYawClient;
    }

    public float getVisualPitch() {
        return this.visualPitchClient;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_20242_(true);

        // The client copies the synced angles and skips all movement and damage logic.
        if (this.m_9236_().f_46443_) {
            // 客户端直接采用服务端同步的角度
            this.visualYawClient = getSyncYaw();
            this.visualPitchClient = getSyncPitch();
            return;
        }

        switch (getArrowState()) {
            case STATE_READY -> readyTick();
            case STATE_FLYING -> flyingTick();
            case STATE_STUCK -> {
                // Counts down from STUCK_LIFETIME set in doStuck, then discards the arrow.
                this.stuckTicks--;
                if (this.stuckTicks <= 0) {
                    this.m_146870_();
                }
            }
        }
    }

    private void readyTick() {
        // 防止因攻击者丢失或其他原因导致准备期实体永久残留
        this.readyTicks++;
        if (this.readyTicks > READY_TIMEOUT) {
            this.m_146870_();
            return;
        }

        // 高空降命延迟：目标锁定后在空中等待，期间箭头持续瞄准目标当前地面位置
        if (this.rainTarget != null) {
            // A target that was removed or is no longer alive cancels the strike by discarding the
            // arrow.
            if (this.rainTarget.m_213877_() || !this.rainTarget.m_6084_()) {
                this.m_146870_();
                return;
            }
            if (this.rainLaunchDelay > 0) {
                this.rainLaunchDelay--;
                aimAtGroundPoint(this.rainTarget);
                if (this.rainLaunchDelay <= 0) {
                    aimAtGroundPoint(this.rainTarget); // 发射瞬间再刷新一次落点
                    // Cleared before launch(), so later ready ticks cannot retarget it and the
                    // flight uses the last ground point.
                    this.rainTarget = null;
                    launch();
                }
            }
            return;
        }

        // 普通 BOSS AOE：持续瞄准目标点（目标点不变则方向也不变），静止不飞行
        aimAt(targetX, targetY, targetZ);
    }

    private void flyingTick() {
        Vec3 toTarget = new Vec3(targetX - m_20185_(), targetY - m_20186_(), targetZ - m_20189_());
        double dist = toTarget.m_82553_();

        // For example, at 2.0 blocks away the arrow snaps to the target; at 10 blocks it moves 2.6
        // this tick.
        if (dist <= FLY_SPEED) {
            // 已经进入命中范围
            this.m_6034_(targetX, targetY, targetZ);
            doStuck(true); // 主动命中，target 是白块中心附近 → 直接站立
            return;
        }

        // Scaling by FLY_SPEED / dist gives a vector of length exactly FLY_SPEED toward the
        // target.
        Vec3 velocity = toTarget.m_82490_(FLY_SPEED / dist);
        this.m_20256_(velocity);
        this.aimAt(targetX, targetY, targetZ);

        double ox = m_20185_(), oy = m_20186_(), oz = m_20189_();
        this.m_6478_(MoverType.SELF, velocity);

        // 飞行中被阻挡（移动距离明显不足）→ 立刻站立
        if (this.m_20275_(ox, oy, oz) < velocity.m_82556_() * 0.25) {
            doStuck(false);
        }
    }

    /**
     * landOnGround is true only when the target point was reached; a blocked flight passes false
     * and is never raised.
     */
    private void doStuck(boolean landOnGround) {
        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(true);
        setArrowState(STATE_STUCK);
        this.stuckTicks = STUCK_LIFETIME;

        if (!hitProcessed) {
            hitProcessed = true;
            // The centre block is the one containing a point half a block below the arrow, usually
            // the block it stands on.
            BlockPos hitPos = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.5, m_20189_());
            applyDamage(hitPos);
            spawnWaveEffect(hitPos);
            if (landOnGround) {
                raiseArrowToGround(hitPos);
            }
        }
    }

    /**
     * Only moves the arrow up, and only when deltaY exceeds 0.05. For example, with pitch 180
     * (pointing straight down) and the arrow at y 65 on a block whose top is 65: bottomLocalY is
     * −3.875, targetTipY is 64 + 3.875 = 67.875, and the arrow rises 2.875.
     */
    private void raiseArrowToGround(BlockPos hitPos) {
        if (!this.m_9236_().m_8055_(hitPos).m_280296_()) return;

        double groundTopY = hitPos.m_123342_() + 1.0;
        double pitchRad = Math.toRadians(m_146909_());
        double cos = Math.cos(pitchRad);
        double bottomLocalY = ARROW_SHAFT_LENGTH * cos;
        double tipLocalY = 0.0;

        double currentBottomY = m_20186_() + bottomLocalY;
        double currentTipY = m_20186_() + tipLocalY;
        double tipOffsetFromBottom = currentTipY - currentBottomY;

        double targetBottomY = groundTopY - ARROW_PIERCE_DEPTH;
        double targetTipY = targetBottomY + tipOffsetFromBottom;
        double deltaY = targetTipY - currentTipY;

        if (deltaY > 0.05) {
            double newY = m_20186_() + deltaY;
            this.m_6034_(m_20185_(), newY, m_20189_());
            // The previous-position fields are set to the new position as well, so the jump is not
            // interpolated from the old spot.
            this.f_19854_ = m_20185_();
            this.f_19855_ = newY;
            this.f_19856_ = m_20189_();
            this.f_19790_ = m_20185_();
            this.f_19791_ = newY;
            this.f_19792_ = m_20189_();
        }
    }

    /**
     * Only players are hit; spectator and creative players are skipped. Each remaining player
     * inside the outer square takes one hit.
     */
    private void applyDamage(BlockPos center) {
        if (this.m_9236_().f_46443_) return;

        Entity owner = this.m_19749_();
        LivingEntity source = owner instanceof LivingEntity living ? living : null;
        double innerRange = INNER_RANGE * rainRangeScale;
        double outerRange = OUTER_RANGE * rainRangeScale;
        double cx = center.m_123341_() + 0.5;
        double cz = center.m_123343_() + 0.5;
        // The box reaches 2 blocks below and 5 above the centre block. The +1 on the max side
        // covers the block's own width before the per-axis test trims to the centre.
        AABB box = new AABB(
                center.m_123341_() - outerRange, center.m_123342_() - 2, center.m_123343_() - outerRange,
                center.m_123341_() + outerRange + 1, center.m_123342_() + 5, center.m_123343_() + outerRange + 1
        );

        for (Player player : this.m_9236_().m_45976_(Player.class, box)) {
            if (player.m_5833_() || player.m_7500_()) continue;
            double dx = Math.abs(player.m_20185_() - cx);
            double dz = Math.abs(player.m_20189_() - cz);
            if (dx > outerRange || dz > outerRange) continue;
            // For example, a player 2 blocks east and 3 blocks north has dz 3 > 2.5, so they take
            // outer damage.
            boolean inner = dx <= innerRange && dz <= innerRange;
            float damage;
            DamageSource damageSource;
            if (rainMode) {
                float pct = inner ? rainInnerPct : rainOuterPct;
                float flat = inner ? rainInnerFlat : rainOuterFlat;
                damage = player.m_21233_() * pct + flat;
                // Rain hits use a source with no attacker; normal hits name the owner, which may
                // be null.
                damageSource = this.m_269291_().m_269425_();
            } else {
                damage = inner ? INNER_DAMAGE : OUTER_DAMAGE;
                damageSource = this.m_269291_().m_269333_(source);
            }
            // Clearing the invulnerability timer stops a recent hit from absorbing this one.
            player.f_19802_ = 0;
            player.m_6469_(damageSource, damage);
            if (rainMode) {
                // The effect lasts INSIGHT_ANOMALY_TICKS, with this arrow passed as its source.
                player.m_147207_(new MobEffectInstance(ModEffects.INSIGHT_ANOMALY.get(), INSIGHT_ANOMALY_TICKS), this);
            }
        }
    }

    /**
     * Schedules six rings at delays 2, 4, … 12 ticks, each with radius ring × 0.9 × scale and
     * radius × 6 particles. For example, ring 3 at scale 1 has radius 2.7 and 16 particles. Four
     * central bursts follow at delays 0, 2, 4 and 6.
     */
    private void spawnWaveEffect(BlockPos center) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        MinecraftServer server = serverLevel.m_7654_();
        double cx = center.m_123341_() + 0.5;
        double cy = center.m_123342_() + 1.0;
        double cz = center.m_123343_() + 0.5;
        double scale = this.rainMode ? this.rainRangeScale : 1.0;
        boolean red = this.rainMode;

        for (int ring = 1; ring <= 6; ring++) {
            // Loop variables are copied into final locals so the delayed lambdas capture each
            // ring's own value.
            final int r = ring;
            LiwenyueTransformScheduler.schedule(server, r * 2, () -> {
                double radius = r * 0.9 * scale;
                int count = Math.max(1, (int) (radius * 6));
                for (int i = 0; i < count; i++) {
                    double angle = 2 * Math.PI * i / count;
                    double height = 0.1 + 0.12 * Math.sin(radius * 1.2);
                    double px = cx + Math.cos(angle) * radius;
                    double pz = cz + Math.sin(angle) * radius;
                    if (red) {
                        serverLevel.m_8767_(new DustParticleOptions(
                                new Vector3f(0.95f, 0.15f, 0.15f), 1.2f
                        ), px, cy + height, pz, 1, 0, 0, 0, 0);
                    } else {
                        serverLevel.m_8767_(ParticleTypes.f_123810_, px, cy + height, pz, 1, 0, 0, 0, 0);
                    }
                }
            });
        }
        for (int i = 0; i < 4; i++) {
            final int delay = i;
            LiwenyueTransformScheduler.schedule(server, delay * 2, () -> {
                if (red) {
                    serverLevel.m_8767_(new DustParticleOptions(
                            new Vector3f(0.95f, 0.15f, 0.15f), 1.0f
                    ), cx, cy, cz, Math.max(1, (int) (16 * scale)), 3.2 * scale, 0.25, 3.2 * scale, 0.06);
                } else {
                    // The white burst always uses 16 particles and fixed spreads; only the red one
                    // scales.
                    serverLevel.m_8767_(ParticleTypes.f_123796_, cx, cy, cz, 16, 3.2, 0.25, 3.2, 0.06);
                }
            });
        }
    }

    /** 瞄准目标脚下点：高空降命尚未发射期间让箭头在空中不断指向地面落点。 */
    private void aimAtGroundPoint(LivingEntity target) {
        // Aims at the top-face centre of the block under the target's feet, which is feet.y + 1.
        BlockPos feet = target.m_20183_().m_7495_();
        setTargetPoint(feet.m_123341_() + 0.5, feet.m_123342_() + 1.0, feet.m_123343_() + 0.5);
    }

    /** 箭头默认朝向为顶部(指向天空)，rotation 需要将箭头顶部转到目标方向。 */
    private void aimAt(double tx, double ty, double tz) {
        double dx = tx - m_20185_();
        double dy = ty - m_20186_();
        double dz = tz - m_20189_();
        double distXZ = Math.sqrt(dx * dx + dz * dz);
        // Pitch is measured from straight up: 0 points at the sky, 90 is horizontal and 180 points
        // straight down, as for a target directly below.
        float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) - 90f;
        float pitchFromHorizontal = (float) Math.toDegrees(Math.atan2(dy, distXZ));
        float pitch = 90f - pitchFromHorizontal;
        this.m_146922_(yaw);
        // Previous yaw and pitch are overwritten too, so the turn is not interpolated.
        this.f_19859_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
        // 同步给客户端
        this.f_19804_.m_135381_(SYNC_YAW, yaw);
        this.f_19804_.m_135381_(SYNC_PITCH, pitch);
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller always returns STOP, so no animation is played.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
