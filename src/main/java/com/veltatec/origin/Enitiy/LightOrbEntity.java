/*
 * A timed strike that hovers, drops to the ground and then deals damage in stages around a fixed x
 * and z. lockAt sets the position, hover height and ground height that the tick loop depends on.
 * The server counts lifeTicks through hover, a linear fall, a single impact, and then repeated
 * direct hits and an expanding damage ring until LIFETIME. PHASE carries the stage to clients, and
 * the seconds getters turn f_19797_ into timings for rendering. All damage goes through
 * damagePlayersInArea, which hits players in a horizontal annulus within a box around groundY.
 */
package com.veltatec.origin.Enitiy;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LightOrbEntity extends Projectile {
    public static final int PHASE_HOVER = 0;
    public static final int PHASE_FALL = 1;
    public static final int PHASE_IMPACT = 2;

    /**
     * lifeTicks thresholds: hover on ticks 1–15, fall on 16–19, impact on 20, and m_146870_ on 54.
     */
    public static final int FALL_TICK = 16;
    public static final int IMPACT_TICK = 20;
    public static final int IMPACT_DURATION = 34;
    public static final int LIFETIME = IMPACT_TICK + IMPACT_DURATION;

    /**
     * Impact blast: players between DIRECT_HIT_RADIUS and 5 blocks horizontally, and within 4
     * blocks of groundY, take 20% of their m_21233_ value plus 50.
     */
    private static final double AOE_RADIUS = 5.0;
    private static final double AOE_HEIGHT = 4.0;
    private static final float AOE_HP_PCT = 0.20f;
    private static final float AOE_FLAT = 50.0f;
    // Direct strikes only hit players inside this small center column.
    private static final double DIRECT_HIT_RADIUS = 3.2;
    /**
     * The column reaches 46 blocks above and below groundY.
     */
    private static final double DIRECT_HIT_HEIGHT = 46.0;
    /**
     * One direct hit at impact and three more on ticks 21–23; at 10% plus 20 each, that makes the
     * 40% plus 80 totals.
     */
    private static final int DIRECT_HIT_COUNT = 4;
    private static final float DIRECT_HIT_TOTAL_HP_PCT = 0.40f;
    private static final float DIRECT_HIT_TOTAL_FLAT = 80.0f;
    /**
     * Ring dots land on lifeTicks 24, 28 … 48, which is seven dots, because progress must stay
     * below 0.90, that is, lifeTicks - 20 < 30.6.
     */
    private static final int RING_DOT_INTERVAL = 4;
    private static final float RING_DOT_HP_PCT = 0.04f;
    private static final double RING_START_RADIUS = 3.0;
    private static final double RING_END_RADIUS = 24.0;
    private static final double RING_START_WIDTH = 1.2;
    private static final double RING_WIDTH_GROWTH = 3.0;
    private static final float RING_VISIBLE_PROGRESS = 0.90f;

    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(LightOrbEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Heights fixed by lockAt; groundY also anchors every damage box vertically.
     */
    private double hoverY;
    private double groundY;
    /**
     * Server-side tick counter that drives the stages; lockAt resets it.
     */
    private int lifeTicks;
    /**
     * Direct hits still to be dealt, set to DIRECT_HIT_COUNT at impact.
     */
    private int directHitTicks;
    private int ringDotTicks;

    public LightOrbEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        m_20242_(true);
    }

    public LightOrbEntity(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        this(type, level);
        m_5602_(owner);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(PHASE, PHASE_HOVER);
    }

    /**
     * Calling this again restarts the sequence from hover, because lifeTicks goes back to 0 and
     * the phase to hover.
     */
    public void lockAt(double x, double hoverY, double z, double groundY) {
        m_6034_(x, hoverY, z);
        this.hoverY = hoverY;
        this.groundY = groundY;
        this.lifeTicks = 0;
        setPhase(PHASE_HOVER);
    }

    public int getPhase() {
        return f_19804_.m_135370_(PHASE);
    }

    private void setPhase(int phase) {
        f_19804_.m_135381_(PHASE, phase);
    }

    public float getOrbSeconds(float partialTick) {
        return Math.max(0f, (f_19797_ + partialTick) / 20f);
    }

    public float getImpactSeconds(float partialTick) {
        // Values before IMPACT_TICK clamp to 0; both getters assume 20 ticks per second.
        return Math.max(0f, (f_19797_ + partialTick - IMPACT_TICK) / 20f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20242_(true);
        if (m_9236_().f_46443_) return;

        lifeTicks++;

        if (lifeTicks < FALL_TICK) {
            // The orb is held at hoverY with zero velocity on every hover tick.
            m_6034_(m_20185_(), hoverY, m_20189_());
            m_20256_(Vec3.f_82478_);
        } else if (lifeTicks < IMPACT_TICK) {
            if (getPhase() != PHASE_FALL) setPhase(PHASE_FALL);
            // t is 0, 0.25, 0.5 and 0.75 on ticks 16–19, so the orb is three quarters of the way
            // down on tick 19 and snaps to groundY at impact.
            double t = (lifeTicks - FALL_TICK) / (double) (IMPACT_TICK - FALL_TICK);
            m_6034_(m_20185_(), hoverY + (groundY - hoverY) * t, m_20189_());
            m_20256_(Vec3.f_82478_);
        } else if (getPhase() != PHASE_IMPACT) {
            m_6034_(m_20185_(), groundY, m_20189_());
            setPhase(PHASE_IMPACT);
            onImpact();
        } else if (m_9236_() instanceof ServerLevel sl) {
            applyDirectHit(sl, m_20185_(), m_20189_());
            float p = Mth.m_14036_((lifeTicks - IMPACT_TICK) / (float) IMPACT_DURATION, 0f, 1f);
            if (p < RING_VISIBLE_PROGRESS && ++ringDotTicks >= RING_DOT_INTERVAL) {
                ringDotTicks = 0;
                applyRingDot(sl, m_20185_(), m_20189_(), p);
            }
        }

        this.f_19812_ = true;
        if (lifeTicks >= LIFETIME) m_146870_();
    }

    /**
     * The blast excludes the direct-hit column by using DIRECT_HIT_RADIUS as its inner radius, so
     * a player within 3.2 blocks takes the direct hit but not the blast. For an m_21233_ value of
     * 20, the blast deals 54 and each direct hit deals 22.
     */
    private void onImpact() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        double x = m_20185_();
        double z = m_20189_();
        damagePlayersInArea(sl, magicDamageSource(), x, z, DIRECT_HIT_RADIUS, AOE_RADIUS, AOE_HEIGHT, AOE_HP_PCT, AOE_FLAT);
        directHitTicks = DIRECT_HIT_COUNT;
        applyDirectHit(sl, x, z);
        ringDotTicks = 0;
        sl.m_8767_(ParticleTypes.f_123747_, x, groundY + 0.6, z, 1, 0, 0, 0, 0);
        sl.m_8767_(ParticleTypes.f_123810_, x, groundY + 0.4, z, 48, 1.4, 0.5, 1.4, 0.35);
    }

    private void applyDirectHit(ServerLevel sl, double x, double z) {
        // Decrementing before the damage means exactly DIRECT_HIT_COUNT hits happen after impact
        // sets the count; an inner radius of -1 turns off the inner cutoff.
        if (directHitTicks <= 0) return;
        directHitTicks--;
        // Magic direct hit: 10% max HP plus 20 flat each.
        damagePlayersInArea(sl, magicDamageSource(), x, z, -1.0, DIRECT_HIT_RADIUS, DIRECT_HIT_HEIGHT, 0.10f, AOE_FLAT * 0.40f);
    }

    private void applyRingDot(ServerLevel sl, double x, double z, float progress) {
        // At tick 24, progress is 4/34 ≈ 0.118, the radius ≈ 5.47 and the width ≈ 1.55, so players
        // between about 3.92 and 7.03 blocks are hit.
        double ringRadius = RING_START_RADIUS + (RING_END_RADIUS - RING_START_RADIUS) * progress;
        double ringWidth = RING_START_WIDTH + RING_WIDTH_GROWTH * progress;
        // Expanding physical ring: a small percentage of max HP per dot.
        damagePlayersInArea(sl, physicalDamageSource(), x, z, ringRadius - ringWidth, ringRadius + ringWidth, 4.0, RING_DOT_HP_PCT, 0.0f);
    }

    private DamageSource magicDamageSource() {
        return m_269291_().m_269104_(this, m_19749_() instanceof LivingEntity living ? living : null);
    }

    private DamageSource physicalDamageSource() {
        LivingEntity owner = m_19749_() instanceof LivingEntity living ? living : null;
        return owner != null ? m_269291_().m_269333_(owner) : m_269291_().m_269264_();
    }

    /**
     * The square box spans outerRadius on x and z and height above and below groundY. A circular
     * distance check then removes players in the corners and, when innerRadius is positive, those
     * inside it. Each player left takes hpPct of their m_21233_ value plus flat.
     */
    private void damagePlayersInArea(ServerLevel sl, DamageSource source, double x, double z,
                                     double innerRadius, double outerRadius, double height, float hpPct, float flat) {
        AABB box = new AABB(
                x - outerRadius, groundY - height, z - outerRadius,
                x + outerRadius, groundY + height, z + outerRadius
        );
        for (Player p : sl.m_45976_(Player.class, box)) {
            if (p.m_5833_() || p.m_7500_()) continue;
            double dx = p.m_20185_() - x;
            double dz = p.m_20189_() - z;
            double distSq = dx * dx + dz * dz;
            if (distSq > outerRadius * outerRadius) continue;
            if (innerRadius > 0 && distSq < innerRadius * innerRadius) continue;
            p.f_19802_ = 0;
            p.m_6469_(source, p.m_21233_() * hpPct + flat);
        }
    }

    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override public void m_5997_(double x, double y, double z) { /* ignore pushes */ }
}
