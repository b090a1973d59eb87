/*
 * A SlashBlade summoned sword variant that detects player hits itself instead of using the base
 * hit callback. After the base tick, the client copies the server's synced yaw and pitch. The
 * server treats speed above 0.1 blocks per tick as flight: it publishes the rotation and tests the
 * segment from the previous tick's position to the current one against nearby players, damaging
 * and removing the sword on the first hit. While slower it hovers, turning each tick toward the
 * living target of its Mob shooter. Every server tick that ends normally records the position that
 * the next tick's sweep starts from.
 */
package com.veltatec.origin.Enitiy;

import mods.flammpfeil.slashblade.entity.EntityAbstractSummonedSword;
import mods.flammpfeil.slashblade.entity.Projectile;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 李文月专属召唤剑实体。
 * <p>基于 {@link EntityAbstractSummonedSword}：</p>
 * <ul>
 *   <li>悬停时每 tick 对准持主 Mob 的当前目标；</li>
 *   <li>飞行时以上一 tick 到本 tick 的线段扫掠检测玩家，命中后造成伤害并销毁；</li>
 *   <li>{@link #m_5790_(EntityHitResult)} 为空实现，不走父类的命中逻辑。</li>
 * </ul>
 */
public class LiwenyuePhantomSword extends EntityAbstractSummonedSword {

    private static final EntityDataAccessor<Float> SYNC_YAW =
            SynchedEntityData.m_135353_(LiwenyuePhantomSword.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_PITCH =
            SynchedEntityData.m_135353_(LiwenyuePhantomSword.class, EntityDataSerializers.f_135029_);

    /**
     * The previous position comes from the end of the last server tick. prevPosInited stays false
     * for the first tick, so no sweep runs from an unset origin.
     */
    private double prevX;
    private double prevY;
    private double prevZ;
    private boolean prevPosInited = false;

    public LiwenyuePhantomSword(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SYNC_YAW, 0.0F);
        this.f_19804_.m_135372_(SYNC_PITCH, 0.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // 客户端：直接采用服务端同步的 yaw/pitch。
            this.m_146922_(this.f_19804_.m_135370_(SYNC_YAW));
            this.m_146926_(this.f_19804_.m_135370_(SYNC_PITCH));
            return;
        }

        // 服务端：根据当前是否有速度，区分"飞行"和"悬停"两个阶段。
        Vec3 vel = this.m_20184_();
        // The squared length is compared to 0.01, so flight means moving more than 0.1 blocks per
        // tick.
        boolean flying = vel.m_82556_() > 0.01;

        if (flying) {
            // 飞行阶段：把当前 yaw/pitch 写到 DataAccessor，让客户端渲染跟随服务端。
            this.f_19804_.m_135381_(SYNC_YAW, this.m_146908_());
            this.f_19804_.m_135381_(SYNC_PITCH, this.m_146909_());

            // 飞行阶段：扫掠检测（上一 tick 到本 tick 的线段 vs 玩家 AABB）。
            if (this.prevPosInited) {
                Vec3 start = new Vec3(this.prevX, this.prevY, this.prevZ);
                Vec3 end = this.m_20182_();
                // Segments shorter than 0.01 blocks, as squared length 1.0E-4, are skipped.
                if (start.m_82557_(end) > 1.0E-4) {
                    // The current box is stretched back to the previous position and padded by 2
                    // blocks, giving a coarse search before the exact segment test.
                    AABB searchBox = this.m_20191_()
                            .m_82369_(start.m_82546_(end))
                            .m_82400_(2.0);
                    // Player boxes are padded by 0.15 blocks, so a segment that passes just
                    // outside a player still hits.
                    double hitWidth = 0.15;
                    for (Player p : this.m_9236_().m_45976_(Player.class, searchBox)) {
                        // Spectators and creative players are never hit.
                        if (p.m_5833_() || p.m_7500_()) continue;
                        AABB pBox = p.m_20191_().m_82400_(hitWidth);
                        if (pBox.m_82371_(start, end).isPresent()) {
                            // 重置无敌帧确保伤害生效。
                            p.f_19802_ = 0;
                            // The damage amount comes from getDamage, and the source names both
                            // this sword and its shooter.
                            p.m_6469_(p.m_269291_().m_269104_(this, this.getShooter()), (float) this.getDamage());
                            this.m_146870_();
                            return;
                        }
                    }
                }
            }
        } else {
            // 悬停阶段：每 tick 重新对准持主的目标。
            net.minecraft.world.entity.Entity shooter = this.getShooter();
            // Hovering swords only re-aim for a Mob shooter with a living target; otherwise they
            // keep their last rotation.
            if (shooter instanceof Mob mob && mob.m_5448_() != null) {
                LivingEntity target = mob.m_5448_();
                if (target.m_6084_()) {
                    this.faceEntity(target);
                }
            }
        }

        // 记录本 tick 位置，供下一 tick 的扫掠检测使用。
        this.prevX = this.m_20185_();
        this.prevY = this.m_20186_();
        this.prevZ = this.m_20189_();
        this.prevPosInited = true;
    }

    /** 召唤时调用，立即转向 target。 */
    public void aimImmediately(Entity target) {
        if (target == null) return;
        this.faceEntity(target);
    }

    private void faceEntity(Entity target) {
        // The aim point is the target's feet Y plus half of m_20192_.
        double dx = target.m_20185_() - this.m_20185_();
        double dy = (target.m_20186_() + target.m_20192_() * 0.5) - this.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        // Yaw is 180 minus atan2(dz, dx) in degrees: a target along +X gives 180, along +Z gives
        // 90. Pitch is atan2(dy, horizontal distance), 0 for a target at the same height.
        float yRot = 180.0F - (float) (Math.atan2(dz, dx) * (180.0 / Math.PI));
        float xRot = (float) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0 / Math.PI));
        this.m_146922_(yRot);
        // The previous-tick rotations are set equal to the new ones, so the turn is not
        // interpolated from the old angle.
        this.f_19859_ = yRot;
        this.m_146926_(xRot);
        this.f_19860_ = xRot;
        // 同时把 yaw/pitch 通过 DataAccessor 同步到客户端（保持与服务端一致）。
        this.f_19804_.m_135381_(SYNC_YAW, yRot);
        this.f_19804_.m_135381_(SYNC_PITCH, xRot);
    }

    /**
     * 命中回调：空实现，不调用 super。
     * <p>对玩家的命中全部由 {@link #m_8119_()} 中的扫掠检测处理。</p>
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
    }
}
