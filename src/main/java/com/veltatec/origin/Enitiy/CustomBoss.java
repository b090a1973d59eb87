/*
 * Defines a hostile boss that fights with missiles, melee and a periodic area effect, and shows
 * its health on a red boss bar. Entering a world plays a spherical particle burst and registers
 * the instance on the Forge event bus. Leaving unregisters it, so onLivingHurt only runs while the
 * boss is in a world. Each volley sets a 100-tick cooldown that the per-tick update counts down,
 * and each missile launches after its own random delay through LiwenyueTransformScheduler. The
 * update also discards the boss once the target it held at the start of that update is no longer
 * alive.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.Enitiycz.MissileEntity;

import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Hostile boss that fires homing missiles on a cooldown, slows distant players in waves, and
 * removes itself once its current target is dead. While in a world it is registered on the Forge
 * event bus so it can cancel damage coming from its own missiles.
 */
public class CustomBoss extends Monster implements RangedAttackMob {
    // Boss血条
    private final transient ServerBossEvent bossBar;
    /**
     * Ticks left before the next volley may launch; m_6504_ sets it to MISSILE_COOLDOWN_TIME and
     * m_8107_ lowers it by one per call, and while it is above zero m_6504_ only closes distance.
     */
    private int missileCooldown = 0;
    private static final int MISSILE_COOLDOWN_TIME = 100; // 导弹冷却时间（5秒）

    public CustomBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // One bar per boss instance: m_6457_ and m_6452_ add and remove viewers, m_8107_ moves its
        // progress and m_6593_ retitles it.
        this.bossBar = new ServerBossEvent(Component.m_237115_("entity.origincore.custom_boss.name"),
                BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        this.f_21364_ = 500; // 击杀经验值
    }

    /**
     * Starts from the Monster.m_33035_ defaults and overrides four attributes; the f_22281_ value
     * of 15 is also what m_6504_ scales for missile damage, so changing it changes missiles too.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22281_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.5D) // 地面移动速度
                .m_22268_(Attributes.f_22277_, 150.0D); // 直接设置追踪范围
    }

    // 进入世界时释放球形粒子爆发
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // 注册事件处理器（离开世界时注销）
        MinecraftForge.EVENT_BUS.register(this);
        this.m_21133_(Attributes.f_22276_);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Points sit on a golden-angle spiral over the sphere: the cosine of phi steps evenly
            // from near 1 to near -1, and theta advances by pi*(1+sqrt 5) each step, so the 135
            // particles spread without bunching at the poles; for i = 0, 1 - 1/135 ≈ 0.9926 gives
            // phi ≈ 0.122 rad, just off the top.
            int particleCount = 135;
            double radius = 1.75;
            double speed = 1.0;
            for (int i = 0; i < particleCount; i++) {
                double phi = Math.acos(1 - 2 * (i + 0.5) / particleCount);
                double theta = Math.PI * (1 + Math.sqrt(5)) * i;
                double xDir = Math.cos(theta) * Math.sin(phi);
                double zDir = Math.sin(theta) * Math.sin(phi);
                double yDir = Math.cos(phi);
                double x = this.m_20185_() + (radius * xDir);
                // The extra 1.5 raises the sphere's centre above the entity's y position so the
                // burst surrounds the body rather than the feet.
                double y = this.m_20186_() + (radius * yDir) + 1.5;
                double z = this.m_20189_() + (radius * zDir);
                // Each unit direction is scaled by 2.0, so every particle leaves at speed 2 along
                // its own outward normal.
                double velocityMultiplier = speed * 2.0;
                double vx = xDir * velocityMultiplier;
                double vy = yDir * velocityMultiplier;
                double vz = zDir * velocityMultiplier;
                // With count 0, m_8767_ treats the offset arguments as a velocity scaled by the
                // last argument, so each particle flies outward at vx/vy/vz.
                serverLevel.m_8767_(ParticleTypes.f_123815_, x, y, z, 0, vx, vy, vz, 1.0);
            }
        }
    }

    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        // Pairs with the register call in onAddedToWorld; without it the bus would keep delivering
        // hurt events to a boss that is gone.
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @Override
    protected void m_8099_() {
        // 目标选择与行为
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, 20, true, true,
                (entity) -> {
                    return EntitySelector.f_20406_.test(entity);
                }));
        
        // RangedAttackGoal calls m_6504_ when it fires, but the missile cooldown there, not this
        // goal's timing, decides whether a volley actually launches.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 15, 5, 50.0F)); // 远程攻击
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        // The 40 is how far the boss's bounding box is grown on each side when AreaEffectGoal
        // looks for players.
        this.f_21345_.m_25352_(3, new AreaEffectGoal(this, 40, () -> ParticleTypes.f_123756_));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    @Override
    public boolean m_5825_() {
        return true; // 免疫火焰
    }

    /**
     * Goal that, when the boss has a distant target, applies effect f_19597_ to nearby players and
     * then stops itself in the same call.
     */
    private static class AreaEffectGoal extends Goal {
        private final CustomBoss boss;
        private final int radius;
        private final Supplier<ParticleType<?>> particle;
        /**
         * Length in ticks of each effect it applies.
         */
        private int effectDuration = 100;

        public AreaEffectGoal(CustomBoss boss, int radius, Supplier<ParticleType<?>> particle) {
            this.boss = boss;
            this.radius = radius;
            this.particle = particle;
        }

        /**
         * Anything that is not a Player passes, including null, because null fails instanceof; a
         * Player passes only if both m_5833_ and m_7500_ are false.
         */
        public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR = (p_20436_) -> {
            return !(p_20436_ instanceof Player)
                    || !p_20436_.m_5833_() && !((Player) p_20436_).m_7500_();
        };

        @Override
        public boolean m_8036_() {
            // This runs only on the first two game ticks of every 300, i.e. every 15 seconds; goals
            // are checked every other tick, so exactly one of the pair is seen.
            if (this.boss.m_9236_().m_46467_() % 300 > 1) {
                return false;
            }
            LivingEntity target = this.boss.m_5448_();
            // With no target there is nothing to measure against, so the goal never starts.
            if (target == null) {
                return false;
            }
            double distanceSq = this.boss.m_20280_(target);
            // Squared distance is compared with 64 to avoid a square root; a target 7 blocks away
            // (49) leaves the goal idle, one 9 blocks away (81) starts it.
            return distanceSq >= (8.0 * 8.0);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.boss.m_21573_().m_26573_();
            LivingEntity livingentity = this.boss.m_5448_();
            if (!NO_CREATIVE_OR_SPECTATOR.test(livingentity)) {
                this.boss.m_6710_(null);
            }

            this.boss.m_21561_(false);
            this.boss.m_21573_().m_26573_();
        }

        @Override
        public void m_8056_() {
            // Every Player inside the boss's bounding box grown by radius is considered, not only
            // the current target.
            this.boss.m_9236_().m_45976_(Player.class,
                    this.boss.m_20191_().m_82400_(this.radius)).forEach(player -> {
                        if (!player.m_5833_() && !player.m_7500_()) {
                            // Amplifier 2 is the third level of the effect, lasting effectDuration
                            // (100) ticks.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, this.effectDuration, 2));
                            Level level = this.boss.m_9236_();

                            // 服务端
                            if (level instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(ParticleTypes.f_123744_,
                                        player.m_20185_(),
                                        player.m_20186_() + 1,
                                        player.m_20189_(),
                                        50, // 粒子数量
                                        1.0, // x轴偏移
                                        0.0, // y轴偏移
                                        1.0, // z轴偏移
                                        0.1 // 速度
                                );
                                player.m_213846_(Component.m_237113_("不要试图逃跑，宿命亦然注定！！！"));
                            }
                        }
                    });

            // Calling m_8041_ here makes the whole effect a single burst per activation.
            this.m_8041_();
        }

    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Each player who starts tracking the boss is added to the bar so it appears on their
        // screen.
        this.bossBar.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Paired with m_6457_ so a player who stops tracking the boss also loses the bar.
        this.bossBar.m_6539_(player);
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // The title is read back through m_5446_ instead of using the argument, so the bar follows
        // what the entity reports after the change, including when name is null.
        this.bossBar.m_6456_(this.m_5446_());
    }

    @Override
    public void m_8107_() {
        // 目标死亡后移除Boss
        // The target is read before the goals run, as they clear a dead one.
        LivingEntity target = this.m_5448_();
        super.m_8107_();
        // Progress is current over maximum health: at 40 of 100 the bar shows 0.4.
        this.bossBar.m_142711_(this.m_21223_() / this.m_21233_());
        
        // 更新导弹冷却
        if (missileCooldown > 0) {
            missileCooldown--;
        }

        // If the target captured before super ran was set and is no longer alive, the boss
        // discards itself with m_146870_ even when other players are nearby.
        if (target != null && !target.m_6084_()) {
            m_146870_();
        }
    }

    // 防止Boss被自己或自己发射的导弹伤害
    // 使用事件监听器来防止爆炸造成伤害
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // 如果受伤害的是Boss
        if (event.getEntity() == this) {
            // 检查伤害来源
            Entity attacker = event.getSource().m_7639_(); // 获取造成伤害的实体
            
            // 如果攻击者是Boss自己（Boss自己造成的伤害）
            if (attacker == this) {
                // Because every boss registered on the bus receives every hurt event, the checks
                // first require the victim to be this boss before cancelling.
                event.setCanceled(true);
                return;
            }
            
            // 如果攻击者是Boss发射的导弹
            if (attacker instanceof MissileEntity missile) {
                // spawnMissile passes this boss to the MissileEntity constructor, so a missile
                // whose m_19749_ is this boss came from it and its hit is cancelled.
                if (missile.m_19749_() == this) {
                    event.setCanceled(true); // 取消Boss伤害
                    return;
                }
            }
        }
        
        // 如果Boss对其他实体造成伤害，清除其无敌时间
        if (event.getSource().m_7639_() == this) {
            // Only damage whose m_7639_ is this boss resets f_19802_, so one boss never touches
            // hits caused by another.
            event.getEntity().f_19802_ = 0; // 清除无敌时间
        }
    }

    
    @Override
    public boolean m_7327_(Entity entity) {
        // 近战攻击时增强击退效果
        if (entity instanceof LivingEntity livingEntity) {
            // 清除对方的无敌时间
            livingEntity.f_19802_ = 0;
            
            // 永久增强Boss的击退力度
            double knockbackStrength = 3.0; // 增强击退强度
            
            // 根据Boss和目标的位置计算击退方向
            double dx = entity.m_20185_() - this.m_20185_();
            // Direction is horizontal only: dx = 3 and dz = 4 give distance 5 and a push of (1.8,
            // 0.6, 2.4).
            double dz = entity.m_20189_() - this.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            
            // Skipping a zero distance avoids dividing by zero when the two entities share x and
            // z; the super attack still runs below.
            if (distance > 0) {
                // 计算击退方向
                double xRatio = dx / distance;
                double zRatio = dz / distance;
                
                // 施加更强的击退效果
                entity.m_5997_(xRatio * knockbackStrength, 0.6, zRatio * knockbackStrength);
                
                // 标记实体受到击退
                entity.f_19864_ = true;
                
                // 在击中位置创建额外的粒子效果
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    // Five particles centred at the victim's mid-height mark the hit; they are
                    // sent only from a server level.
                    serverLevel.m_8767_(ParticleTypes.f_123813_,
                         entity.m_20185_(),
                         entity.m_20186_() + entity.m_20206_() * 0.5,
                         entity.m_20189_(),
                         5, // 粒子数量
                         0.2, 0.2, 0.2, // x, y, z偏移
                         0.0 // 速度
                    );
                }
            }
        }
        
        // 调用父类方法执行攻击
        return super.m_7327_(entity);
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // 如果冷却中，不进行远程攻击
        if (missileCooldown > 0) {
            // 在冷却期间保持追击但不发射
            if (this.m_20270_(target) > 5.0f) {
                // During cooldown the boss paths toward a target more than 5 blocks away at speed
                // 1.2; within 5 blocks it neither moves here nor fires.
                this.m_21573_().m_5624_(target, 1.2);
            }
            return;
        }

        // 确保目标在视野内才进行远程攻击
        if (!this.m_142582_(target)) {
            // Without a line of sight no volley is scheduled, and the cooldown is left unchanged.
            return;
        }

        // 基础导弹伤害，小于Boss的攻击力
        double attackDamage = this.m_21133_(Attributes.f_22281_);
        // With the default attack of 15, each missile deals 15 × 0.6 = 9.0.
        float missileDamage = (float)(attackDamage * 0.6); // 导弹伤害为近战攻击的60%

        // 根据Boss状态动态调整导弹数量
        double distanceToTarget = this.m_20270_(target);
        // Health is checked before distance, so a boss at 25 of 100 health always fires 8, at 40
        // fires 5, and only at or above 50 does a target beyond 15 blocks raise the count from 2
        // to 4.
        int missileCount;

        // 导弹数量策略：
        // 1. 血量低时导弹数量更多（8枚）
        // 2. 血量中等
        // 3. 距离远时增加导弹数量
        if (this.m_21223_() < this.m_21233_() * 0.3) {
            // 血量低于30%时，发射密集的导弹阵列
            missileCount = 8;
        } else if (this.m_21223_() < this.m_21233_() * 0.5) {
            // 血量低于50%时，发射5枚导弹
            missileCount = 5;
        } else if (distanceToTarget > 15.0) {
            // 距离远时发射4枚
            missileCount = 4;
        } else {
            // 其他情况默认发射2枚
            missileCount = 2;
        }
        
        // 确保导弹发射不是同时进行，而是稍微错开时间，增加随机性
        // 使用按tick到期的调度器来错开导弹发射
        RandomSource random = this.m_217043_();
        for (int i = 0; i < missileCount; i++) {
            // Each missile draws its own delay of 0 to 39 ticks, so launches in one volley spread
            // over about two seconds and may coincide.
            int randomDelay = random.m_188503_(40); // 0-2秒的随机延迟
            
            // 通过调度器在延迟的tick数后安排导弹发射
            LiwenyueTransformScheduler.schedule(
                this.m_9236_().m_7654_(), randomDelay,
                () -> {
                    // 重新获取目标位置，因为延迟期间目标可能移动
                    if (!this.m_213877_() && this.m_6084_() && target.m_6084_()) {
                        double x = this.m_20185_();
                        // Launch point is 1.5 above the top of the boss's height, matching where
                        // the volley's particle puff is drawn.
                        double y = this.m_20186_() + this.m_20206_() + 1.5; // 从Boss头顶上方发射
                        double z = this.m_20189_();
                        
                        // 重新计算目标位置
                        double updatedTargetX = target.m_20185_();
                        double updatedTargetY = target.m_20186_() + target.m_20206_() * 0.5;
                        double updatedTargetZ = target.m_20189_();
                        
                        // 计算方向向量
                        double directionX = updatedTargetX - x;
                        double directionY = updatedTargetY - y;
                        double directionZ = updatedTargetZ - z;
                        
                        // 规范化方向向量，确保指向正确
                        double length = Math.sqrt(directionX * directionX + directionY * directionY + directionZ * directionZ);
                        // A zero length, with the target exactly at the launch point, would divide
                        // by zero, so the direction is then left as the zero vector.
                        if (length > 0) {
                            directionX /= length;
                            directionY /= length;
                            directionZ /= length;
                        }
                        
                        // 创建追踪导弹实体
                        this.spawnMissile(target, x, y, z, directionX, directionY, directionZ, missileDamage, distanceToTarget);
                    }
                }
            );
        }

        // 设置冷却时间
        this.missileCooldown = MISSILE_COOLDOWN_TIME;
        
        // 添加导弹发射特效
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The puff is spawned at once, before any delayed missile appears.
            serverLevel.m_8767_(ParticleTypes.f_123744_,
                this.m_20185_(),
                this.m_20186_() + this.m_20206_() + 1.5,
                this.m_20189_(),
                30, // 粒子数量
                0.3, 0.4, 0.3, // 偏移
                0.05 // 速度
            );
        }
    }
    
    // 生成追踪导弹 - 使用独立的MissileEntity
    private void spawnMissile(LivingEntity target, double x, double y, double z, double dirX, double dirY, double dirZ, float damage, double distanceToTarget) {
        // Missiles are created only when f_46443_ is false, so a client-side call spawns nothing.
        if (!this.m_9236_().f_46443_) {
            // 创建导弹实体
            MissileEntity missile = new MissileEntity(ModEnitiyRegister.MISSILE.get(), this.m_9236_(), this);
            missile.m_6034_(x, y, z);
            missile.setTarget(target);
            missile.setDamage(damage);
            
            this.m_9236_().m_7967_(missile);
        }
    }

    // 重写击退方法，使Boss免疫击退
    @Override
    public void m_147240_(double strength, double x, double z) {
        // 空实现，不受击退
    }

    // 只接受有益效果，免疫有害效果
    @Override
    public boolean m_7301_(MobEffectInstance effectInstance) {
        return effectInstance.m_19544_().m_19486_();
    }

}
