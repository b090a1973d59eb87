/*
 * Spawns a stationary beam effect that follows its owner's facing: for its first ticks it shows a
 * star phase, then switches to a laser phase that damages players lying along an 80-block line
 * from its position in the owner's look direction. Every tick the owner's yaw and pitch are copied
 * into synced data and into the entity's own rotation, so clients can draw the beam. resolveOwner
 * picks the controlling entity, tickLaserDamage gathers candidate players in a box around the
 * beam, and isOnBeam decides exact hits. On the server the entity is removed once its owner is
 * gone or its life passes maxLife.
 */
package com.veltatec.origin.Enitiy;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** 原地星辰闪烁；配置化生命时长 + 后段激光扫击。 */
public class StarLaserEntity extends Projectile {

    public static final int PHASE_STAR = 0;
    public static final int PHASE_LASER = 1;
    public static final int STAR_TICKS = 5;
    public static final int LIFETIME = 50;
    public static final float LASER_LENGTH = 80f;
    public static final double HIT_RADIUS = 2.0;
    /**
     * Fraction of a player's maximum health dealt per laser tick; 20 max health gives 0.2 damage
     * per tick.
     */
    private static final float HIT_HP_PCT = 0.01f;

    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(StarLaserEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> SYNC_YAW =
            SynchedEntityData.m_135353_(StarLaserEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_PITCH =
            SynchedEntityData.m_135353_(StarLaserEntity.class, EntityDataSerializers.f_135029_);

    private int lifeTicks;
    private int maxLife = LIFETIME;

    public StarLaserEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        // Block collision, gravity and view culling are turned off so the effect stays in place
        // through terrain and keeps being drawn.
        this.f_19794_ = true;
        this.m_20242_(true);
        this.f_19811_ = true;
    }

    public StarLaserEntity(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        this(type, level);
        this.m_5602_(owner);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(PHASE, PHASE_STAR);
        this.f_19804_.m_135372_(SYNC_YAW, 0f);
        this.f_19804_.m_135372_(SYNC_PITCH, 0f);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setMaxLife(int ticks) {
        // Clamped so the laser phase always gets at least one tick: setMaxLife(3) becomes 6,
        // because the switch happens at lifeTicks 5 and removal only once lifeTicks exceeds
        // maxLife.
        this.maxLife = Math.max(STAR_TICKS + 1, ticks);
    }

    public float getSyncedYaw() {
        return this.f_19804_.m_135370_(SYNC_YAW);
    }

    public float getSyncedPitch() {
        return this.f_19804_.m_135370_(SYNC_PITCH);
    }

    public float getEffectSeconds(float pt) {
        // Seconds since spawn at 20 ticks per second, including the partial tick; tickCount 30
        // with partial 0.5 gives 1.525.
        return Math.max(0f, ((float) this.f_19797_ + pt) / 20f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        lifeTicks++;
        this.m_20256_(Vec3.f_82478_);

        LivingEntity owner = resolveOwner();
        if (owner != null && owner.m_6084_()) {
            this.f_19804_.m_135381_(SYNC_YAW, owner.m_146908_());
            this.f_19804_.m_135381_(SYNC_PITCH, owner.m_146909_());
            this.m_146922_(owner.m_146908_());
            this.m_146926_(owner.m_146909_());
        }

        if (this.m_9236_().f_46443_) return;

        if (owner == null || !owner.m_6084_() || lifeTicks > maxLife) {
            this.m_146870_();
            return;
        }

        // With the defaults the star phase covers lifeTicks 1 to 4, the laser starts at 5 and
        // deals damage on that same tick, and the last damaging tick is 50, with removal at 51.
        if (lifeTicks >= STAR_TICKS && getPhase() != PHASE_LASER) {
            this.f_19804_.m_135381_(PHASE, PHASE_LASER);
        }
        if (getPhase() == PHASE_LASER) {
            this.tickLaserDamage(owner);
        }
    }

    /**
     * When the owner is missing or dead, falls back to the first living LiwenyueThree within 16
     * blocks of the bounding box; a null result makes the server tick remove the entity.
     */
    private LivingEntity resolveOwner() {
        if (this.m_19749_() instanceof LivingEntity le && le.m_6084_()) return le;
        for (LiwenyueThree b : this.m_9236_().m_45976_(LiwenyueThree.class, this.m_20191_().m_82400_(16))) {
            if (b.m_6084_()) return b;
        }
        return null;
    }

    private void tickLaserDamage(LivingEntity owner) {
        Vec3 origin = this.m_20182_();
        Vec3 dir = owner.m_20154_();
        // A near-zero look vector is rebuilt from the owner's pitch and yaw so the beam always has
        // a direction.
        if (dir.m_82556_() < 1.0e-6) dir = Vec3.m_82498_(owner.m_146909_(), owner.m_146908_());
        dir = dir.m_82541_();
        Vec3 end = origin.m_82549_(dir.m_82490_(LASER_LENGTH));
        // The box around the segment, widened by 3, is only a coarse filter; isOnBeam makes the
        // precise test.
        AABB aabb = new AABB(origin, end).m_82400_(3.0);
        for (Player p : this.m_9236_().m_45976_(Player.class, aabb)) {
            if (p.m_5833_() || !isOnBeam(p, origin, end) || p.m_7500_()) continue;
            // Hurt timers are cleared before and after the hit so the small damage lands on every
            // tick instead of being absorbed by the hurt cooldown.
            p.f_19802_ = 0;
            p.f_20916_ = 0;
            p.m_6469_(this.m_269291_().m_269104_(this, owner), p.m_21233_() * HIT_HP_PCT);
            p.f_19802_ = 0;
        }
    }

    private static boolean isOnBeam(Player p, Vec3 origin, Vec3 end) {
        Vec3 axis = end.m_82546_(origin);
        double len2 = axis.m_82556_();
        if (len2 < 1.0e-6) return false;
        AABB box = p.m_20191_().m_82400_(0.45);
        Vec3 c = box.m_82399_();
        // t is the projection of the box centre onto the beam as a fraction of its length, clamped
        // to 0..1 so points past either end measure to that end; origin (0,0,0), end (80,0,0) and
        // centre (40,1,0) give t 0.5, nearest (40,0,0) and squared distance 1.
        double t = c.m_82546_(origin).m_82526_(axis) / len2;
        if (t < 0) t = 0;
        else if (t > 1) t = 1;
        Vec3 nearest = origin.m_82549_(axis.m_82490_(t));
        // The radius grows with the player's larger box dimension: a 0.6 by 1.8 box gives 2.0 +
        // 0.63 = 2.63.
        double r = HIT_RADIUS + Math.max(p.m_20205_(), p.m_20206_()) * 0.35;
        return nearest.m_82557_(c) <= r * r || box.m_82390_(nearest);
    }

    @Override
    protected void m_6532_(HitResult result) {}

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6783_(double distance) {
        // Rendered at any distance, since the beam reaches far beyond the entity's position.
        return true;
    }
}
