/*
 * Keeps a damaging bullet circling its owner. On each server tick it advances an angle by 0.1
 * radians, places itself 2 blocks from the owner at 0.6 of the owner's height, zeroes its motion,
 * and damages each living entity inside its box grown by 0.5 that is not the owner and not a
 * DenLisBoss. The bullet is removed after 200 ticks, or on any tick where the owner is missing or
 * dead. On the client it only adds trail particles every other tick.
 */
package com.veltatec.origin.Enitiy.Enitiycz;

import com.veltatec.origin.Enitiy.DenLisBoss;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * OrbitingMagicBullet - 绕拥有者旋转的小型魔法子弹
 * 
 * 特性：
 * - 围绕拥有者公转
 * - 伤害接触到的非 BOSS 类生物
 * - 短生命周期（10秒）
 * - 拥有者不存在或死亡时消失
 */
public class OrbitingMagicBullet extends ThrowableProjectile implements GeoEntity {

    /**
     * Created once per bullet and handed out by getAnimatableInstanceCache; no animation
     * controllers are registered on it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Incremented after the superclass tick. The bullet is removed when it exceeds 200, on the
     * 201st tick.
     */
    private int tickCount = 0;
    private static final int MAX_LIFETIME = 200; // 10秒
    private float damage = 10.0F;
    
    // 公转参数 - 小范围内快速旋转
    private static final double ORBIT_RADIUS = 2.0; // 2格范围内
    /**
     * At 0.1 radians per tick a full circle takes 2π / 0.1 ≈ 63 ticks, about three circles over
     * the 200-tick lifetime.
     */
    private static final double ORBIT_SPEED = 0.1; // 快速旋转（弧度/tick）
    /**
     * Only advanced inside the server branch of the tick method; client code never changes it.
     */
    private double angle; // 当前角度
    private int bulletIndex; // 子弹编号（用于多个子弹时错开角度）
    
    public OrbitingMagicBullet(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true); // 无重力
    }

    public OrbitingMagicBullet(EntityType<? extends ThrowableProjectile> entityType, Level level, 
                               LivingEntity shooter, int index) {
        super(entityType, level);
        this.m_5602_(shooter);
        this.m_20242_(true);
        // The start angle is π/2 × index, so indexes 0 to 3 start at 0°, 90°, 180° and 270°, and
        // index 4 lands on the same start as index 0.
        this.bulletIndex = index;
        // 每个子弹相隔90度，形成均匀分布
        this.angle = (Math.PI / 2) * index;
    }
    
    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected void m_8097_() {
        // 无需同步数据
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.tickCount++;
        
        // 10秒后消失
        if (this.tickCount > MAX_LIFETIME) {
            this.m_146870_();
            return;
        }
        
        // 获取拥有者
        Entity owner = this.m_19749_();
        // This check runs before any movement, so the bullet is removed rather than placed around
        // a dead or missing owner.
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }
        
        // 服务端更新位置和碰撞检测
        if (!this.m_9236_().f_46443_) {
            // 更新公转角度
            this.angle += ORBIT_SPEED;
            
            // 计算新位置（绕拥有者公转）
            double x = owner.m_20185_() + Math.cos(this.angle) * ORBIT_RADIUS;
            // Example: an owner at x=10, z=5 with angle 0 puts the bullet at (12, 5). After about
            // 16 ticks the angle is near π/2 and the bullet is near (10, 7).
            double z = owner.m_20189_() + Math.sin(this.angle) * ORBIT_RADIUS;
            // The height offset is 0.6 × the value from m_20206_. For example, a value of 1.8
            // places the bullet 1.08 above the owner's y.
            double y = owner.m_20186_() + owner.m_20206_() * 0.6; // 在拥有者身体高度
            
            // 设置位置（传送式移动）
            this.m_6034_(x, y, z);
            
            // 禁用正常物理，完全由公转控制
            this.m_20256_(Vec3.f_82478_);
            
            // 手动处理碰撞检测
            checkEntityCollision();
        }
        
        // 客户端添加粒子效果
        if (this.m_9236_().f_46443_ && this.tickCount % 2 == 0) {
            this.m_9236_().m_7106_(
                ParticleTypes.f_123771_,  
                this.m_20185_(), 
                this.m_20186_(), 
                this.m_20189_(), 
                0.0D, 0.0D, 0.0D
            );
        }
    }
    
    /**
     * 手动碰撞检测
     */
    private void checkEntityCollision() {
        // 检测范围：自身碰撞箱向外扩展0.5格
        net.minecraft.world.phys.AABB box = this.m_20191_().m_82400_(0.5);

        // 查询范围内的实体
        java.util.List<Entity> entities = this.m_9236_().m_6249_(this, box,
            entity -> {
                // 只检测 LivingEntity
                if (!(entity instanceof LivingEntity)) return false;
                // 不打拥有者
                if (entity == this.m_19749_()) return false;
                // 不打 DenLisBoss 类型
                if (entity instanceof DenLisBoss) return false;
                // 不打已死亡的实体
                if (!entity.m_6084_()) return false;
                return true;
            }
        );
        
        // Each matching entity is damaged on every server tick it stays in the box. The bullet is
        // not removed after a hit, so it keeps orbiting and can hit again.
        for (Entity target : entities) {
            // 造成伤害
            target.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), this.damage);
            
            // 播放击中效果
            for (int i = 0; i < 5; i++) {
                // For a draw in [0,1) each offset falls within ±0.15 blocks. The ServerLevel cast
                // holds because this method is only called from the server branch of the tick
                // method.
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.3;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.3;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.3;
                
                ((net.minecraft.server.level.ServerLevel) this.m_9236_()).m_8767_(
                    ParticleTypes.f_123771_,
                    this.m_20185_() + offsetX,
                    this.m_20186_() + offsetY,
                    this.m_20189_() + offsetZ,
                    0, offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 1.0
                );
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 不注册动画控制器
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
