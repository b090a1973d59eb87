/*
 * Drives a homing projectile through three phases counted in ticks. For ticks 1–15 the server
 * pushes it along a fixed random heading at 0.8 blocks/tick. For ticks 16–25 its motion is
 * multiplied by 0.7 each tick. From tick 26 it steers toward a stored living target at up to 2.0
 * blocks/tick, or, with no live reference, searches for that target by UUID every 20 ticks. After
 * the phase step, every tick that has non-zero motion turns it into yaw and pitch and writes them
 * to synced data for rendering, and the client adds particles that depend on the phase. Hits are
 * ignored until tick 11; after that, the general hit handler explodes without breaking blocks and
 * removes the missile, while the entity hit handler deals the configurable damage.
 */
package com.veltatec.origin.Enitiy.Enitiycz;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Missile Projectile Entity - 导弹弹射物实体
 *
 * 特点：
 * - 三阶段运动：先沿随机方向移动 -> 减速等待 -> 追踪锁定目标
 * - 直线飞行，不受重力影响
 * - 碰撞后消失并产生爆炸效果
 *
 * 运动阶段：
 * - 阶段1 (1-15 ticks): 随机方向移动
 * - 阶段2 (16-25 ticks): 逐渐减速，等待优化自身角度
 * - 阶段3 (26+ ticks): 追踪锁定目标移动
 */
public class MissileEntity extends ThrowableProjectile {

    /**
     * Yaw and pitch live in synced entity data rather than plain fields, so the two visual getters
     * can read them. Both start at 0 in the data definition method and are refreshed on every tick
     * where the missile is moving.
     */
    private static final EntityDataAccessor<Float> DATA_ROTATION_YAW =
            SynchedEntityData.m_135353_(MissileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_ROTATION_PITCH =
            SynchedEntityData.m_135353_(MissileEntity.class, EntityDataSerializers.f_135029_);

    /**
     * A tick counter owned by this class. It is incremented before the superclass tick, so the
     * first tick the phase logic sees is 1. It is saved and restored, so the phases resume after a
     * reload.
     */
    private int tickCount = 0;
    /**
     * Checked as tickCount > 200, so the missile is removed on tick 201 with no explosion and no
     * damage.
     */
    private static final int MAX_LIFETIME = 200; // 10秒后自动消失
    /**
     * The live reference used for steering. It is not saved, so after a load it stays null until
     * the UUID search in the tick method finds the entity again.
     */
    private LivingEntity target; // 追踪目标
    private java.util.UUID targetUUID; // 目标 UUID（用于保存和加载）
    private static final double TRACKING_STRENGTH = 0.05; // 转向力度
    private float damage = 10.0F; // 导弹伤害（可配置）

    // 三阶段运动控制
    private Vec3 initialRandomDirection; // 初始随机方向（水平360度随机，带小幅垂直分量）
    private Vec3 spawnPosition; // 初始生成位置
    private static final int PHASE_1_DURATION = 15; // 第一阶段：随机方向移动（1-15 ticks）
    private static final int PHASE_2_DURATION = 10; // 第二阶段：减速等待（16-25 ticks）
    /**
     * The phase checks use only this value and PHASE_1_DURATION. Phase 2 therefore covers ticks 16
     * to 25, and tracking starts at tick 26.
     */
    private static final int PHASE_3_START = 25; // 第三阶段：追踪移动（26+ ticks）
    private static final double MAX_CHASE_DISTANCE = 50.0; // 最大追踪距离（50格）
    
    public MissileEntity(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true); // 无重力
        // Each new missile draws its own heading here. A loaded missile later replaces it with the
        // saved direction.
        initializeRandomDirection();
    }

    public MissileEntity(EntityType<? extends ThrowableProjectile> entityType, Level level, LivingEntity shooter) {
        super(entityType, level);
        this.m_5602_(shooter);
        this.m_20242_(true); // 导弹直线飞行，不受重力影响
        initializeRandomDirection();
    }

    @Override
    public void m_6034_(double x, double y, double z) {
        super.m_6034_(x, y, z);
        // 记录生成位置
        if (this.spawnPosition == null) {
            this.spawnPosition = new Vec3(x, y, z);
        }
    }

    /**
     * 初始化随机方向（水平方向360度随机，垂直分量小幅随机）
     */
    private void initializeRandomDirection() {
        double randomAngle = this.f_19796_.m_188500_() * Math.PI * 2; // 0-360度随机
        // For a draw in [0,1) this gives -0.15 to 0.30 radians, so the heading tilts up more often
        // than down.
        double randomPitch = (this.f_19796_.m_188500_() * 0.45 - 0.15); // 垂直分量小幅随机

        // 计算方向向量
        double x = Math.cos(randomAngle) * Math.cos(randomPitch);
        // These three components already form a unit vector, since cos²a·cos²p + sin²p +
        // sin²a·cos²p = 1. For example, a pitch of 0.3 gives y ≈ 0.296.
        double y = Math.sin(randomPitch);
        double z = Math.sin(randomAngle) * Math.cos(randomPitch);

        this.initialRandomDirection = new Vec3(x, y, z).m_82541_();
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
        // A null argument clears the reference but keeps any earlier UUID. The search branch in
        // the tick method may then pick the old target up again.
        if (target != null) {
            this.targetUUID = target.m_20148_();
        }
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ROTATION_YAW, 0.0F);
        this.f_19804_.m_135372_(DATA_ROTATION_PITCH, 0.0F);
    }

    @Override
    public void m_8119_() {
        // Incrementing first means the lifetime check sees 201 on the 201st call, and phase 1
        // covers calls 1 to 15.
        this.tickCount++;
        super.m_8119_();

        // 超时后消失（不爆炸，躲过去就不爆炸）
        if (this.tickCount > MAX_LIFETIME) {
            // 自动消失，不触发任何效果
            this.m_146870_();
            return; // 立即返回，不执行后续逻辑
        }

        // 确保始终无重力
        if (!this.m_20068_()) {
            this.m_20242_(true);
        }

        // ===== 三阶段运动系统 =====

        // 阶段1：初始随机方向移动（1-15 ticks）
        if (this.tickCount <= PHASE_1_DURATION) {
            // 沿初始随机方向移动
            if (initialRandomDirection != null && !this.m_9236_().f_46443_) {
                double speed = 0.8; // 初始速度
                // Velocity is overwritten every tick, not accumulated, so the phase-1 speed stays
                // at 0.8 blocks/tick. Only the server's heading counts; clients take its motion.
                this.m_20256_(initialRandomDirection.m_82490_(speed));
            }
        }
        // 阶段2：减速等待优化（16-25 ticks）
        else if (this.tickCount <= PHASE_3_START) {
            // 逐渐减速，准备优化角度
            Vec3 currentMotion = this.m_20184_();
            // Ten ticks of this factor shrink the phase-1 speed of 0.8 to 0.8 × 0.7^10 ≈ 0.023
            // blocks/tick, not counting anything the superclass tick changes. This branch runs on
            // both client and server.
            double slowdownFactor = 0.7; // 每tick减速30%
            this.m_20256_(currentMotion.m_82490_(slowdownFactor));

            // 客户端每3 tick添加粒子
            if (this.m_9236_().f_46443_ && this.tickCount % 3 == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        0, 0, 0);
            }
        }
        // 阶段3：追踪锁定目标（26+ ticks，每2 tick调整一次）
        else if (this.tickCount % 2 == 0 && this.target != null && this.target.m_6084_()) {
            // 朝向目标移动
            Vec3 targetPos = new Vec3(this.target.m_20185_(),
                                     this.target.m_20186_() + this.target.m_20206_() * 0.5,
                                     this.target.m_20189_());
            // The aim point is the target's mid-height. Steering only runs on even ticks while the
            // target is non-null and alive; otherwise the search branch below is tried.
            Vec3 currentPos = this.m_20182_();

            // 计算理想方向
            Vec3 toTarget = targetPos.m_82546_(currentPos).m_82541_();
            Vec3 currentMotion = this.m_20184_();
            double currentSpeed = currentMotion.m_82553_();

            // 导弹快速移动
            double maxSpeed = 2.0;

            // 如果速度太慢，直接加速朝目标
            if (currentSpeed < maxSpeed * 0.5) {
                // This runs on the first tracking tick. After phase 2 the speed is about 0.023,
                // below the threshold of 1.0 (half of 2.0), so the missile snaps straight onto the
                // target line at the full 2.0.
                this.m_20256_(toTarget.m_82490_(maxSpeed));
            } else {
                // 否则逐渐调整方向
                Vec3 currentDirection = currentMotion.m_82541_();
                double strongTrackingStrength = 0.15; // 加强追踪转向力度
                // Blends 85% of the current heading with 15% of the target direction, then
                // renormalises, which limits each turn. For example, heading (1,0,0) with target
                // direction (0,0,1) gives (0.85,0,0.15), a turn of about 10°.
                Vec3 newDirection = currentDirection.m_82490_(1.0 - strongTrackingStrength)
                        .m_82549_(toTarget.m_82490_(strongTrackingStrength))
                        .m_82541_();

                // 加速到快速移动
                double newSpeed = Math.min(currentSpeed * 1.05, maxSpeed);

                // Speed grows 5% per update and is capped at 2.0. For example, 1.2 becomes 1.26,
                // while 2.0 stays at 2.0 because min(2.1, 2.0) = 2.0.
                this.m_20256_(newDirection.m_82490_(newSpeed));
            }
        }
        // 如果目标丢失，尝试重新寻找（仅在阶段3后）
        else if (this.targetUUID != null && this.target == null && this.tickCount % 20 == 0) {
            // The search covers the missile's box grown by MAX_CHASE_DISTANCE (50 blocks) on each
            // side.
            for (Entity entity : this.m_9236_().m_45933_(this, this.m_20191_().m_82400_(MAX_CHASE_DISTANCE)))
            {
                // This branch is only reached after tick 25 with a saved UUID and a null
                // reference, on multiples of 20, so the first search is at tick 40. A target that
                // is dead but still referenced is not searched for again.
                if (entity instanceof LivingEntity livingEntity &&
                    livingEntity.m_20148_().equals(this.targetUUID)) {
                    this.target = livingEntity;
                    // The loop stops at the first living entity whose UUID matches. With no match,
                    // target stays null until the next 20-tick search.
                    break;
                }
            }
        }
        
        // 更新旋转角度以匹配移动方向
        Vec3 motion = this.m_20184_();
        // Zero motion has no direction, so the rotation keeps its last values while the missile is
        // stopped.
        if (motion.m_82556_() > 0.0) {
            double horizontalDistance = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
            // Pitch is the climb angle of the motion. For example, motion (1,1,0) gives atan2(1,1)
            // = 45°.
            float pitch = (float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontalDistance));
            // 额外旋转90度对齐头部方向
            float yaw = (float) Math.toDegrees(Math.atan2(motion.f_82481_, motion.f_82479_)) - 90.0F;

            // 设置实体旋转
            this.m_146922_(yaw);  // 实体头部朝向
            this.m_146926_(pitch); // 实体俯仰角度

            // 更新数据追踪器用于渲染
            this.f_19804_.m_135381_(DATA_ROTATION_YAW, yaw);
            // The same values go into synced data, which is what getVisualRotationYaw and
            // getVisualRotationPitch return.
            this.f_19804_.m_135381_(DATA_ROTATION_PITCH, pitch);
        }
        
        // 添加飞行粒子效果
        if (this.m_9236_().f_46443_ && this.tickCount % 2 == 0) {
            // 根据阶段显示不同的粒子
            if (this.tickCount > PHASE_3_START) {
                // 第三阶段：追踪粒子
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        0, 0, 0);
            } else if (this.tickCount > PHASE_1_DURATION) {
                // 第二阶段：等待粒子
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        0, 0, 0);
            } else {
                // 第一阶段：移动粒子
                this.m_9236_().m_7106_(ParticleTypes.f_123759_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        0, 0, 0);
            }
        }
    }
    
    @Override
    protected void m_6532_(net.minecraft.world.phys.HitResult result) {
        // 延迟碰撞检测：前10 ticks不会击中任何东西
        if (this.tickCount <= 10) {
            // Returning before the superclass call means that for ticks 1 to 10 the superclass hit
            // handling, the explosion and the removal are all skipped.
            return;
        }

        super.m_6532_(result);
        // 碰撞时产生爆炸效果
        if (!this.m_9236_().f_46443_) {
            System.out.println("[MissileEntity] onHit triggered! tickCount=" + tickCount + ", result=" + result.m_6662_());
            // Runs on the server only, with the missile passed as the first argument. It uses
            // power 5.0 and ExplosionInteraction.NONE, and the missile is removed right after.
            this.m_9236_().m_254849_(this,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                5.0F, // 爆炸威力
                Level.ExplosionInteraction.NONE); // 不破坏方块
            this.m_146870_();
        }
    }
    
    @Override
    protected void m_5790_(net.minecraft.world.phys.EntityHitResult result) {
        // 延迟碰撞检测：前10 ticks不会击中任何东西
        if (this.tickCount <= 10) {
            // The same 10-tick grace as the general hit handler. It also skips the superclass call
            // and the damage.
            return;
        }

        Entity hitEntity = result.m_82443_();
        // The owner may be null. The debug line handles that case, and the damage source is still
        // built with it.
        Entity owner = this.m_19749_();

        // 调试日志
        if (!this.m_9236_().f_46443_) {
            System.out.println("[MissileEntity] onHitEntity! tickCount=" + tickCount + ", entity=" + hitEntity.m_7755_().getString() + ", owner=" + (owner != null ? owner.m_7755_().getString() : "null"));
        }

        // 不会击中拥有者
        if (hitEntity == owner) {
            if (!this.m_9236_().f_46443_) {
                System.out.println("[MissileEntity] Ignored owner collision!");
            }
            // Owner contact returns before the superclass handler, so the owner takes no damage
            // from its own missile.
            return;
        }

        super.m_5790_(result);

        // 击中实体时造成伤害
        if (!this.m_9236_().f_46443_) {
            // Damage is applied on the server only, with a source built from this missile and its
            // owner, using the value from setDamage or the loaded tag (10 by default).
            hitEntity.m_6469_(this.m_269291_().m_269390_(this, owner), this.damage);
        }
    }
    
    public float getVisualRotationYaw() {
        return this.f_19804_.m_135370_(DATA_ROTATION_YAW);
    }
    
    public float getVisualRotationPitch() {
        return this.f_19804_.m_135370_(DATA_ROTATION_PITCH);
    }
    
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // These tag names must match the reads in the load method below. Target is written only
        // when a UUID exists.
        compound.m_128350_("RotationYaw", this.f_19804_.m_135370_(DATA_ROTATION_YAW));
        compound.m_128350_("RotationPitch", this.f_19804_.m_135370_(DATA_ROTATION_PITCH));
        compound.m_128405_("TickCount", this.tickCount);
        compound.m_128350_("Damage", this.damage);
        if (this.targetUUID != null) {
            compound.m_128362_("Target", this.targetUUID);
        }
        // 保存三阶段运动数据
        if (this.initialRandomDirection != null) {
            // All three direction components are written together. This is why the load method
            // tests only for InitDirX before reading Y and Z.
            compound.m_128347_("InitDirX", this.initialRandomDirection.f_82479_);
            compound.m_128347_("InitDirY", this.initialRandomDirection.f_82480_);
            compound.m_128347_("InitDirZ", this.initialRandomDirection.f_82481_);
        }
        if (this.spawnPosition != null) {
            compound.m_128347_("SpawnX", this.spawnPosition.f_82479_);
            compound.m_128347_("SpawnY", this.spawnPosition.f_82480_);
            compound.m_128347_("SpawnZ", this.spawnPosition.f_82481_);
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("RotationYaw")) {
            this.f_19804_.m_135381_(DATA_ROTATION_YAW, compound.m_128457_("RotationYaw"));
        }
        if (compound.m_128441_("RotationPitch")) {
            this.f_19804_.m_135381_(DATA_ROTATION_PITCH, compound.m_128457_("RotationPitch"));
        }
        if (compound.m_128441_("TickCount")) {
            // Restoring the count puts the missile back into the same phase and keeps its
            // remaining lifetime.
            this.tickCount = compound.m_128451_("TickCount");
        }
        if (compound.m_128441_("Damage")) {
            this.damage = compound.m_128457_("Damage");
        }
        if (compound.m_128403_("Target")) {
            // Only the UUID comes back; the live target is found later by the search branch in the
            // tick method.
            this.targetUUID = compound.m_128342_("Target");
        }
        // 读取三阶段运动数据
        if (compound.m_128441_("InitDirX")) {
            // This replaces the random direction the constructor drew for the loaded entity.
            this.initialRandomDirection = new Vec3(
                compound.m_128459_("InitDirX"),
                compound.m_128459_("InitDirY"),
                compound.m_128459_("InitDirZ")
            );
        }
        if (compound.m_128441_("SpawnX")) {
            this.spawnPosition = new Vec3(
                compound.m_128459_("SpawnX"),
                compound.m_128459_("SpawnY"),
                compound.m_128459_("SpawnZ")
            );
        }
    }

    /**
     * 不可被选中
     */
    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every damage source and amount.
        return false;
    }

    @Override
    public void m_5997_(double x, double y, double z) {

    }

    @Override
    public boolean m_6128_() {
        return true;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return true;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // 延迟碰撞检测：前10 ticks不会击中任何东西
        if (this.tickCount <= 10) {
            // The same 10-tick grace as the hit handlers, applied at the filtering stage so early
            // contacts are never handed to them.
            return false;
        }

        // 不会击中拥有者
        if (target == this.m_19749_()) {
            return false;
        }

        // 不会击中其他的 MissileEntity（避免两个导弹互相碰撞）
        if (target instanceof MissileEntity) {
            return false;
        }

        // The superclass decides only after the grace period, owner and missile exclusions; the
        // log fires on the server only when it accepts the entity.
        boolean canHit = super.m_5603_(target);
        if (canHit && !this.m_9236_().f_46443_) {
            System.out.println("[MissileEntity] canHitEntity=true, tickCount=" + tickCount + ", entity=" + target.m_7755_().getString());
        }
        return canHit;
    }
}
