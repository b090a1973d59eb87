/*
 * Turns a GeckoLib projectile into a homing shot that hovers in place, counting nothing, until
 * shoot() sets the synced LAUNCHED flag and gives it a velocity of 1.5 along a direction. Once
 * launched, it counts ticks, lasts up to 100 of them and, on the server, turns every second tick
 * toward an optional target while keeping its speed constant. Hits come from two paths: its own
 * widened-box check from tick 4, which damages the first living non-owner in range and ends the
 * shot, and the parent projectile's hit handlers, which it ignores through tick 5. The server also
 * ends the shot when the shooter is present but m_6084_ reports false.
 */
package com.veltatec.origin.Enitiy.Enitiycz;

import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

//满分弹实体
public class MfdanEntity extends ThrowableProjectile implements GeoEntity {
    /**
     * Instance cache handed to GeckoLib; no controllers use it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Counts only launched ticks, so a hovering shot can wait for any length of time.
     */
    private int tickCount = 0;
    /**
     * Removal happens on tick 101, after that tick's collision check has already run.
     */
    private static final int MAX_LIFETIME = 100; // 5秒
    /**
     * The same value is used by checkEntityCollision and m_5790_.
     */
    private float damage = 8.0f; // 默认伤害
    private static final double SPEED = 1.5; // 飞行速度
    /**
     * Read only in the server-side steering branch; if it is null or m_6084_ is false, the shot
     * just flies straight.
     */
    private LivingEntity target;
    /**
     * Example: with a current direction of (1,0,0) and a target direction of (0,1,0), the blend is
     * (0.85, 0.15, 0), which normalizes to about (0.985, 0.174), a turn of about 10 degrees per
     * update.
     */
    private static final double TRACKING_STRENGTH = 0.15; // 追踪强度（调整追踪精准度）
    // 是否已发射（同步到客户端）
    private static final EntityDataAccessor<Boolean> LAUNCHED = SynchedEntityData.m_135353_(MfdanEntity.class, EntityDataSerializers.f_135035_);

    // 构造函数
    public MfdanEntity(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
    }

    public MfdanEntity(EntityType<? extends ThrowableProjectile> entityType, Level level, LivingEntity shooter) {
        super(entityType, level);
        this.m_5602_(shooter);
        this.m_20242_(true); // 不受重力影响
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }
    
    /**
     * LAUNCHED is synced data, so a call on the server also switches the client from hovering to
     * flight effects; the direction may have any nonzero length.
     */
    public void shoot(Vec3 direction) {
        this.f_19804_.m_135381_(LAUNCHED, true);
        // 设置初始速度
        this.m_20256_(direction.m_82541_().m_82490_(SPEED));
    }
    
    public boolean isLaunched() {
        return this.f_19804_.m_135370_(LAUNCHED);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(LAUNCHED, false);
    }

    @Override
    public void m_8119_() {
        // 检查发射者是否存在
        Entity shooter = this.m_19749_();
        // Only the server ends the shot here; a null shooter does not end it.
        if (!this.m_9236_().f_46443_ && shooter != null && !shooter.m_6084_()) {
            this.m_146870_();
            return;
        }
        
        // 未发射时，悬停并显示粒子
        if (!isLaunched()) {
            // 固定在空中，不受重力影响
            this.m_20256_(Vec3.f_82478_);
            
            // 显示粒子特效（在客户端）
            if (this.m_9236_().f_46443_ && this.f_19796_.m_188501_() < 0.3f) {
                this.m_9236_().m_7106_(
                    net.minecraft.core.particles.ParticleTypes.f_123771_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    0,
                    0.02,
                    0
                );
            }
            return; // 未发射时，不执行后续逻辑
        }
        
        // 已发射，执行追踪逻辑
        tickCount++; // 只在发射后计时
        
        // 碰撞检测（服务端每tick检查一次，确保能检测到快速移动的实体）
        // 前3tick不检测碰撞
        if (!this.m_9236_().f_46443_ && tickCount > 3) {
            checkEntityCollision();
            // A hit discards the shot; the parent tick must not hit with it again.
            if (this.m_213877_()) {
                return;
            }
        }
        
        if (tickCount > MAX_LIFETIME) {
            this.m_146870_();
            return;
        }

        // 如果有目标，每2tick更新一次追踪
        if (!this.m_9236_().f_46443_) {
            Vec3 currentVelocity = this.m_20184_();
            
            // 追踪逻辑
            if (target != null && target.m_6084_() && tickCount % 2 == 0) {
                // 计算指向目标的方向
                Vec3 targetPos = new Vec3(target.m_20185_(), 
                    target.m_20186_() + target.m_20206_() * 0.5, 
                    target.m_20189_());
                Vec3 currentPos = this.m_20182_();
                Vec3 dirToTarget = targetPos.m_82546_(currentPos).m_82541_();
                
                // 平滑转向目标
                if (currentVelocity.m_82556_() > 0) {
                    Vec3 currentDir = currentVelocity.m_82541_();
                    // 使用线性插值平滑转向
                    Vec3 newDir = currentDir.m_82490_(1.0 - TRACKING_STRENGTH)
                        .m_82549_(dirToTarget.m_82490_(TRACKING_STRENGTH))
                        .m_82541_();
                    // 保持速度不变
                    this.m_20256_(newDir.m_82490_(SPEED));
                }
            } else if (currentVelocity.m_82556_() > 0) {
                // 无目标时保持当前方向且速度不变
                this.m_20256_(currentVelocity.m_82541_().m_82490_(SPEED));
            }
        }

        // 保存速度，然后调用父类更新
        Vec3 savedVelocity = this.m_20184_();
        super.m_8119_();
        // 恢复速度，确保不会被抛射物的逻辑影响
        this.m_20256_(savedVelocity);

        // 粒子效果
        if (this.m_9236_().f_46443_ && tickCount % 2 == 0) {
            this.m_9236_().m_7106_(
                net.minecraft.core.particles.ParticleTypes.f_123771_, 
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                0, 0, 0
            );
        }
    }

    /**
     * 检查实体碰撞（服务端使用）
     */
    private void checkEntityCollision() {
        // 碰撞箱向外扩大1.0，增加命中判定范围
        net.minecraft.world.phys.AABB box = this.m_20191_().m_82400_(1.0);
        // Candidates are living, non-owner entities whose m_6084_ is true, inside the own box
        // widened by 1.0.
        List<Entity> entities = this.m_9236_().m_6249_(this, box, entity -> {
            // 只允许LivingEntity被命中
            if (!(entity instanceof LivingEntity)) {
                return false;
            }
            // 排除发射者
            if (entity == this.m_19749_()) {
                return false;
            }
            // 排除已死亡的实体
            if (!entity.m_6084_()) {
                return false;
            }
            return true;
        });
        
        if (!entities.isEmpty()) {
            // Only the first entity in the returned list is damaged, even when several overlap the
            // box.
            Entity hitEntity = entities.get(0);
            
            // 强制清除无敌时间，绕过无敌帧
            hitEntity.f_19802_ = 0;
            
            // 创建伤害源并造成伤害
            hitEntity.m_6469_(this.m_269291_().m_269425_(), damage);
            
            // 造成伤害后再次清除无敌时间，确保可以连续命中
            hitEntity.f_19802_ = 0;
            
            // 生成粒子效果
            for (int i = 0; i < 10; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                ((net.minecraft.server.level.ServerLevel) this.m_9236_()).m_8767_(
                    net.minecraft.core.particles.ParticleTypes.f_123771_,
                    this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ,
                    0, offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 1.0
                );
            }
            
            // 销毁满分弹
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        // 前5tick不处理碰撞
        if (tickCount <= 5) {
            return;
        }
        
        // After the parent handling, the server bursts particles and ends the shot, whatever was
        // struck.
        super.m_6532_(hitResult);
        
        // 命中时销毁满分弹并生成粒子
        if (!this.m_9236_().f_46443_) {
            // 生成粒子
            for (int i = 0; i < 10; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                ((net.minecraft.server.level.ServerLevel) this.m_9236_()).m_8767_(
                    net.minecraft.core.particles.ParticleTypes.f_123771_,
                    this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ,
                    0, offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 1.0
                );
            }
            
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        // 前5tick不处理碰撞
        if (tickCount <= 5) {
            return;
        }
        
        Entity entity = hitResult.m_82443_();
        Entity shooter = this.m_19749_();
        
        // 排除发射者本身
        if (entity == shooter) {
            return;
        }
        
        super.m_5790_(hitResult);
        
        if (!this.m_9236_().f_46443_) {
            // 造成伤害
            entity.m_6469_(this.m_269291_().m_269425_(), damage);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 满分弹没有动画
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
