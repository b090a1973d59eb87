/*
 * Turns a GeckoLib-animated projectile into a short-lived laser beam that lasts 40 ticks and, on
 * the server, damages living entities close to a 64-block segment in front of it. Each tick it
 * either re-anchors to its LivingEntity owner, taking the owner's look vector and rotation, or, in
 * independent mode, keeps its stored direction and synced yaw and pitch. Beam length, yaw, pitch
 * and the independent flag live in synced entity data, so the client renders with the server's
 * values. Damage uses a coarse box query followed by an exact distance-to-segment test, and each
 * hit costs 2% of the target's max health. The same tickCount drives getScaleFactor, the scale
 * animation controller and the NBT state.
 */
package com.veltatec.origin.Enitiy.Enitiycz;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

//激光炮实体
public class LaserCannonEntity extends ThrowableProjectile implements GeoEntity {

    /**
     * Instance cache handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // 使用SynchedEntityData同步激光长度和旋转角度到客户端
    private static final EntityDataAccessor<Float> DATA_LASER_LENGTH = SynchedEntityData.m_135353_(LaserCannonEntity.class, EntityDataSerializers.f_135029_);
    /**
     * The server writes yaw and pitch through setSyncedRotation, and every tick copies them back
     * onto the entity's rotation, so an independent beam keeps the angle it was given.
     */
    private static final EntityDataAccessor<Float> DATA_YAW = SynchedEntityData.m_135353_(LaserCannonEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_PITCH = SynchedEntityData.m_135353_(LaserCannonEntity.class, EntityDataSerializers.f_135029_);
    //是否为抛出模式（独立于玩家）
    private static final EntityDataAccessor<Boolean> DATA_INDEPENDENT = SynchedEntityData.m_135353_(LaserCannonEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Incremented once per tick after the parent tick and saved under "TickCount"; it alone
     * decides the spawn, full and shrink phases.
     */
    private int tickCount = 0;
    /**
     * Timeline: ticks 0 to 5 grow, 6 to 29 full size, 30 to 40 shrink, and the tick that reaches
     * 41 removes the entity before any damage is dealt, so damage is applied on ticks 1 to 40.
     */
    private static final int MAX_LIFETIME = 40; // 最大存活时间40tick
    private static final int SPAWN_ANIMATION_DURATION = 5; // 放大动画0.25秒（5tick）
    private static final int DESPAWN_ANIMATION_DURATION = 10; // 收缩动画0.5秒（10tick）
    private static final float LASER_LENGTH = 64.0f; // 激光长度64格
    /**
     * Only widens the candidate query box; whether a candidate is hit is decided by
     * LASER_HIT_DISTANCE in isEntityOnLaserPath.
     */
    private static final float LASER_HITBOX_RADIUS = 1.5f; // 激光碰撞箱半径
    private static final float LASER_HIT_DISTANCE = 2.0f; // 激光伤害判定距离（激光线两侧2格内有效）
    /**
     * Example: a target with 20 max health gets 0.4 per tick, or 16 in total if it stays in the
     * beam for all 40 damaging ticks.
     */
    private static final float DAMAGE_PERCENT = 0.02f; // 每tick伤害为目标最大生命值的2%
    private float damage = 6.0f; // 默认最大伤害值，实际伤害通过百分比计算
    /**
     * Kept normalized; it is null after the two-argument constructor until a follow-mode tick or
     * an NBT load sets it, and damage is skipped while it is null.
     */
    private Vec3 shootDirection;

    // 构造函数
    public LaserCannonEntity(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
        this.f_19811_ = true;
    }

    /**
     * The direction is normalized here, so callers may pass a vector of any nonzero length.
     */
    public LaserCannonEntity(EntityType<? extends ThrowableProjectile> entityType, Level level, LivingEntity shooter, Vec3 direction) {
        super(entityType, level);
        this.m_5602_(shooter);
        this.m_20242_(true); // 不受重力影响
        this.shootDirection = direction.m_82541_();
        this.f_19811_ = true;
    }

    @Override
    public boolean m_6783_(double distance) {
        return true; // 无限距离渲染
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LASER_LENGTH, 0.0f);
        this.f_19804_.m_135372_(DATA_YAW, 0.0f);
        this.f_19804_.m_135372_(DATA_PITCH, 0.0f);
        this.f_19804_.m_135372_(DATA_INDEPENDENT, false);
    }

    //获取缩放因子（用于动画）
    public float getScaleFactor() {
        // Example: tick 2 gives 2/5 = 0.4, tick 15 gives 1.0, and tick 35 gives (40 - 35)/10 =
        // 0.5.
        if (tickCount <= SPAWN_ANIMATION_DURATION) {
            // 放大动画：0到1
            return (float) tickCount / SPAWN_ANIMATION_DURATION;
        } else if (tickCount >= MAX_LIFETIME - DESPAWN_ANIMATION_DURATION) {
            // 收缩动画：1到0
            int despawnTick = MAX_LIFETIME - tickCount;
            return (float) despawnTick / DESPAWN_ANIMATION_DURATION;
        }
        return 1.0f;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /**
     * Must be set before the first tick when the owner is not a LivingEntity, since follow mode
     * removes such a beam at once.
     */
    public void setIndependentMode(boolean independent) {
        this.f_19804_.m_135381_(DATA_INDEPENDENT, independent);
    }

    public boolean isIndependentMode() {
        return this.f_19804_.m_135370_(DATA_INDEPENDENT);
    }

    public float getLaserLength() {
        return this.f_19804_.m_135370_(DATA_LASER_LENGTH);
    }

    /**
     * Written every tick and on load; getLaserLength is the value the damage code reads.
     */
    private void setLaserLength(float length) {
        this.f_19804_.m_135381_(DATA_LASER_LENGTH, length);
    }

    // 设置同步后的旋转角度
    public void setSyncedRotation(float yaw, float pitch) {
        this.f_19804_.m_135381_(DATA_YAW, yaw);
        this.f_19804_.m_135381_(DATA_PITCH, pitch);
        // 同时更新实体朝向
        this.m_146922_(yaw);
        this.m_146926_(pitch);
    }

    public float getSyncedYaw() {
        return this.f_19804_.m_135370_(DATA_YAW);
    }

    public float getSyncedPitch() {
        return this.f_19804_.m_135370_(DATA_PITCH);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        tickCount++;

        // 达到最大存活时间后立即消失（收缩动画已在最后10tick播放完成）
        if (tickCount > MAX_LIFETIME) {
            this.m_146870_();
            return;
        }

        // 获取发射者
        Entity shooter = this.m_19749_();

        // 如果不是抛出模式，跟随玩家
        if (!isIndependentMode()) {
            // In follow mode an owner that is missing or not a LivingEntity ends the beam.
            if (!(shooter instanceof LivingEntity livingShooter)) {
                this.m_146870_();
                return;
            }

            // 跟随玩家位置和视角
            Vec3 shooterPos = livingShooter.m_20182_();
            Vec3 lookVec = livingShooter.m_20154_();

            // 设置激光炮位置在玩家前方
            Vec3 targetPos = shooterPos.m_82520_(0, 0.1, 0).m_82549_(lookVec.m_82490_(0.5));
            this.m_6034_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);

            // 同步方向
            this.shootDirection = lookVec.m_82541_();

            // 设置同步的旋转角度（同步到客户端）
            this.setSyncedRotation(livingShooter.m_146908_(), livingShooter.m_146909_());
        }

        // 固定在空中，不受重力影响
        this.m_20256_(Vec3.f_82478_);

        // 同步旋转角度到实体
        this.m_146922_(this.f_19804_.m_135370_(DATA_YAW));
        this.m_146926_(this.f_19804_.m_135370_(DATA_PITCH));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();

        // 全程显示激光（从发射到消散）
        this.setLaserLength(LASER_LENGTH);

        // 服务端伤害判定
        if (!this.m_9236_().f_46443_) {
            damageEntitiesInLaserPath();
        }
    }

    private void damageEntitiesInLaserPath() {
        if (shootDirection == null) {
            return;
        }

        Vec3 startPos = this.m_20182_();
        float laserLength = getLaserLength();
        // End point is start plus the unit direction times 64.
        Vec3 endPos = startPos.m_82549_(shootDirection.m_82490_(laserLength));

        // 创建碰撞箱
        net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(startPos, endPos).m_82400_(LASER_HITBOX_RADIUS);

        // The box is the segment's bounds inflated by 1.5; the owner is excluded here, so a beam
        // never damages its own shooter.
        List<Entity> entities = this.m_9236_().m_6249_(this, boundingBox, entity -> {
            return entity instanceof LivingEntity && entity != this.m_19749_();
        });

        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingEntity) {
                // 计算到激光线的距离
                if (isEntityOnLaserPath(livingEntity, startPos, endPos)) {
                    // 强制清除目标的无敌时间，绕过原版的无敌时间保护
                    livingEntity.f_19802_ = 0; // invulnerableTime设为0，允许即时伤害

                    // 保存当前速度
                    net.minecraft.world.phys.Vec3 currentVelocity = livingEntity.m_20184_();

                    // 根据目标的最大生命值计算伤害
                    float maxHealth = livingEntity.m_21233_();
                    // Scales with the target's max health, so a 200-health target loses 4 per
                    // tick.
                    float percentageDamage = maxHealth * DAMAGE_PERCENT;

                    livingEntity.m_6469_(this.m_269291_().m_269425_(), percentageDamage);

                    // 恢复速度
                    livingEntity.m_20256_(currentVelocity);
                    // 同步到客户端
                    livingEntity.f_19864_ = true;

                    // 再次设置为0，确保下次tick可以继续造成伤害
                    livingEntity.f_19802_ = 0;
                }
            }
        }
    }

    /**
     * Projects the target's mid-height point onto the segment: t = (P - S)·L / |L|², and t in [0,
     * 1] means the nearest point lies between the ends. Example: S = (0,0,0), end (64,0,0), P =
     * (10,1,0) gives t ≈ 0.156, nearest (10,0,0), distance 1 < 2, so it is a hit; P = (-1,0,0)
     * gives t < 0 and a miss even though it is near the start.
     */
    private boolean isEntityOnLaserPath(LivingEntity entity, Vec3 start, Vec3 end) {
        Vec3 entityPos = entity.m_20182_().m_82520_(0, entity.m_20206_() / 2.0f, 0);
        Vec3 laserVec = end.m_82546_(start);
        Vec3 entityToStart = entityPos.m_82546_(start);

        // 计算实体在激光线上的投影点
        double t = entityToStart.m_82526_(laserVec) / laserVec.m_82556_();

        // 如果投影点在激光范围内
        if (t >= 0 && t <= 1) {
            Vec3 closestPoint = start.m_82549_(laserVec.m_82490_(t));
            double distance = entityPos.m_82554_(closestPoint);

            // 距离小于激光伤害判定距离则判定为命中
            return distance < LASER_HIT_DISTANCE;
        }

        return false;
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        // 激光不在这里处理碰撞
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("TickCount", tickCount);
        compound.m_128350_("Damage", damage);
        compound.m_128350_("Yaw", this.f_19804_.m_135370_(DATA_YAW));
        compound.m_128350_("Pitch", this.f_19804_.m_135370_(DATA_PITCH));
        if (shootDirection != null) {
            compound.m_128347_("DirX", shootDirection.f_82479_);
            compound.m_128347_("DirY", shootDirection.f_82480_);
            compound.m_128347_("DirZ", shootDirection.f_82481_);
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        tickCount = compound.m_128451_("TickCount");
        damage = compound.m_128457_("Damage");
        if (compound.m_128441_("Yaw")) {
            this.f_19804_.m_135381_(DATA_YAW, compound.m_128457_("Yaw"));
            this.f_19804_.m_135381_(DATA_PITCH, compound.m_128457_("Pitch"));
        }
        if (compound.m_128441_("DirX")) {
            shootDirection = new Vec3(
                    compound.m_128459_("DirX"),
                    compound.m_128459_("DirY"),
                    compound.m_128459_("DirZ")
            );
        }
        // 确保激光长度在服务端也被设置
        setLaserLength(LASER_LENGTH);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 旋转动画控制器（循环播放）
        controllers.add(new AnimationController<>(this, "rotation_controller", 0, state -> {
            state.setAnimation(RawAnimation.begin().thenLoop("gundong"));
            return PlayState.CONTINUE;
        }));

        // 放大/收缩动画控制器（只播放一次，不循环）
        controllers.add(new AnimationController<>(this, "scale_controller", 0, state -> {
            if (tickCount <= SPAWN_ANIMATION_DURATION) {
                // 放大动画
                state.setAnimation(RawAnimation.begin().thenPlay("fangda"));
                return PlayState.CONTINUE;
            } else if (tickCount >= MAX_LIFETIME - DESPAWN_ANIMATION_DURATION) {
                // 收缩动画
                state.setAnimation(RawAnimation.begin().thenPlay("suoxiao"));
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
