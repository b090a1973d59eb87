/*
 * A projectile that flies toward a landing point at a constant speed, then settles, damages
 * players around the landing spot and fades out. A launch call (launchToward or launchTo) gives it
 * a target and velocity. The server tick moves it and ends the flight in land() when its lifetime
 * runs out, it stalls, it is blocked, it touches ground or it arrives. land() acts only once,
 * guarded by settled, and starts a fade countdown that clients receive through FADE_TICKS so that
 * getFadeAlpha can combine the spawn fade-in with the landing fade-out. aimAlong computes the
 * facing, and SYNC_YAW and SYNC_PITCH carry it to clients.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.core.particle.OriginParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class InsightOrb extends Projectile {
    /**
     * Yaw and pitch written by aimAlong on the server and copied into the visual fields on the
     * client each tick.
     */
    private static final EntityDataAccessor<Float> SYNC_YAW =
            SynchedEntityData.m_135353_(InsightOrb.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_PITCH =
            SynchedEntityData.m_135353_(InsightOrb.class, EntityDataSerializers.f_135029_);
    /**
     * Synced copy of the server's fadeTicks countdown; any positive value tells clients the orb
     * has landed and stops their local movement.
     */
    private static final EntityDataAccessor<Integer> FADE_TICKS =
            SynchedEntityData.m_135353_(InsightOrb.class, EntityDataSerializers.f_135028_);

    /**
     * Length in blocks per tick that the server rescales the velocity to on every flight tick.
     */
    public static final double FLY_SPEED = 0.9;
    public static final int SPAWN_FADE_IN_TICKS = 5;
    public static final int FADE_DURATION = 8;
    /**
     * Within this distance of the target, the flight ends on the exact target point instead of the
     * orb's own position.
     */
    private static final double ARRIVE_DISTANCE = 0.30;
    /**
     * Greatest height above the scanned ground at which the orb counts as touching it.
     */
    private static final double GROUND_CONTACT_MARGIN = 0.25;
    private static final int MAX_LIFETIME = 100;
    /**
     * The landing damage box is 8 blocks wide on x and z and 6 tall, from 2 below to 4 above the
     * resolved ground height.
     */
    private static final double GROUND_DAMAGE_RADIUS = 4.0;
    private static final double GROUND_DAMAGE_ABOVE = 4.0;
    private static final double GROUND_DAMAGE_BELOW = 2.0;
    /**
     * Landing damage is HIT_HP_PCT times the player's m_21233_ value plus HIT_FLAT; for a value of
     * 20 that is 20 * 0.08 + 35 = 36.6.
     */
    private static final float HIT_HP_PCT = 0.08f;
    private static final float HIT_FLAT = 35.0f;

    /**
     * Dust colours, indexed by age modulo the array length.
     */
    private static final Vector3f[] PARTICLE_COLORS = {
            new Vector3f(0.95f, 0.45f, 0.70f), new Vector3f(0.45f, 0.80f, 0.95f),
            new Vector3f(0.55f, 0.95f, 0.70f), new Vector3f(0.98f, 0.92f, 0.45f),
            new Vector3f(0.75f, 0.55f, 0.95f), new Vector3f(1f, 1f, 1f)
    };

    /**
     * Landing point stored by launchTo; the arrival check reads it only when hasTarget is true.
     */
    private double targetX, targetY, targetZ;
    private boolean hasTarget = false;
    /**
     * Server-side flight ticks, kept apart from f_19797_, which getFadeAlpha reads.
     */
    private int age = 0;
    private boolean settled = false;
    /**
     * Server-side landing countdown; while it is positive, each tick only counts down and skips
     * all flight logic.
     */
    private int fadeTicks = 0;

    /**
     * Client copies of the synced facing, handed to the renderer by the getters below.
     */
    private float visualYawClient  = 0f;
    private float visualPitchClient = 0f;

    public InsightOrb(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public InsightOrb(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        this(type, level);
        m_5602_(owner);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(SYNC_YAW,      0f);
        this.f_19804_.m_135372_(SYNC_PITCH,    0f);
        this.f_19804_.m_135372_(FADE_TICKS,    0);
    }

    public void launchToward(LivingEntity target) {
        // A null target gets m_146870_ and is never launched.
        if (target == null) { this.m_146870_(); return; }

        // Aim at the top of the block below the target's feet
        BlockPos feet = target.m_20183_().m_7495_();
        launchTo(new Vec3(feet.m_123341_() + 0.5, feet.m_123342_() + 1.0, feet.m_123343_() + 0.5));
    }

    /**
     * Sets the velocity to FLY_SPEED along the straight line from the current position, so the orb
     * must already be placed where it starts. A target closer than 0.001 blocks (squared length
     * under 1e-6) gives no direction, and the orb gets m_146870_ instead.
     */
    public void launchTo(Vec3 landing) {
        this.targetX = landing.f_82479_;
        this.targetY = landing.f_82480_;
        this.targetZ = landing.f_82481_;
        this.hasTarget = true;

        Vec3 dir = new Vec3(targetX - m_20185_(), targetY - m_20186_(), targetZ - m_20189_());
        if (dir.m_82556_() < 1.0E-6) { m_146870_(); return; }

        dir = dir.m_82541_();
        m_20256_(dir.m_82490_(FLY_SPEED));
        aimAlong(dir);
    }

    // ── Renderer accessors ──────────────────────────────────────
    /** Returns orb world yaw (degrees, Minecraft convention). */
    public float getVisualYaw()   { return visualYawClient; }
    /** Returns orb pitch (degrees; 0 = straight up, 90 = level, 180 = straight down). */
    public float getVisualPitch() { return visualPitchClient; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20242_(true);

        // ── CLIENT ────────────────────────────────────────────
        if (m_9236_().f_46443_) {
            this.visualYawClient   = this.f_19804_.m_135370_(SYNC_YAW);
            this.visualPitchClient = this.f_19804_.m_135370_(SYNC_PITCH);
            boolean serverFading = this.f_19804_.m_135370_(FADE_TICKS) > 0;
            // Clients move the orb with its current velocity only until the server reports a fade,
            // so a landed orb stays where the server put it.
            if (!serverFading) this.m_6478_(MoverType.SELF, this.m_20184_());
            return;
        }

        // ── SERVER SIDE ───────────────────────────────────────
        if (fadeTicks > 0) {
            // After land() sets 8, the next ticks count 7, 6 … 1 and sync each value; the tick
            // that reaches 0 calls m_146870_ instead, so clients see 8 down to 1.
            if (--fadeTicks <= 0) { this.m_146870_(); return; }
            this.f_19804_.m_135381_(FADE_TICKS, fadeTicks);
            return;
        }

        // age is incremented before the check, so the orb flies for 100 ticks and lands in place
        // on tick 101.
        if (++age > MAX_LIFETIME) { land(this.m_20182_()); return; }

        Vec3 vel = this.m_20184_();
        // A near-zero velocity, for example when no launch call was made, lands the orb where it
        // is.
        if (vel.m_82556_() < 1.0E-6) { land(this.m_20182_()); return; }
        vel = vel.m_82541_().m_82490_(FLY_SPEED);
        this.m_20256_(vel);

        // Sync facing to client every tick
        aimAlong(vel);

        // One dust puff on every even age, at the current position.
        if (m_9236_() instanceof ServerLevel sl && age % 2 == 0)
            sl.m_8767_(new DustParticleOptions(PARTICLE_COLORS[age % PARTICLE_COLORS.length], 0.7f),
                    m_20185_(), m_20186_(), m_20189_(), 1, 0, 0, 0, 0);

        double prevX = m_20185_();
        double prevY = m_20186_();
        double prevZ = m_20189_();

        this.m_6478_(MoverType.SELF, vel);
        this.f_19812_ = true;
        // If the squared distance from the previous position is under 0.64 times the squared
        // speed, meaning less than 0.8 * 0.9 = 0.72 blocks were covered, the orb counts as blocked
        // and lands where it stopped.
        if (m_20275_(prevX, prevY, prevZ) < vel.m_82556_() * 0.64) {
            land(m_20182_());
            return;
        }

        double contactGroundY = findGroundY(this.m_20182_());
        // NaN means no ground within range, so this check is skipped; an orb below the found
        // surface gives a negative gap and also lands.
        if (!Double.isNaN(contactGroundY) && m_20186_() - contactGroundY <= GROUND_CONTACT_MARGIN) {
            land(m_20182_());
            return;
        }

        if (hasTarget) {
            double dx = targetX - m_20185_();
            double dy = targetY - m_20186_();
            double dz = targetZ - m_20189_();
            // Compares squared distances: 0.30 * 0.30 = 0.09.
            if (dx * dx + dy * dy + dz * dz <= ARRIVE_DISTANCE * ARRIVE_DISTANCE) {
                land(new Vec3(targetX, targetY, targetZ));
            }
        }
    }

    /**
     * Damages players in a box around pos, spawns the ground-wave particle, pins the orb to the
     * ground height and starts the fade; any later call returns at once.
     */
    private void land(Vec3 pos) {
        if (settled) return;
        settled = true;

        double groundY = resolveGroundY(pos);

        if (m_9236_() instanceof ServerLevel sl) {
            AABB box = new AABB(
                    pos.f_82479_ - GROUND_DAMAGE_RADIUS, groundY - GROUND_DAMAGE_BELOW, pos.f_82481_ - GROUND_DAMAGE_RADIUS,
                    pos.f_82479_ + GROUND_DAMAGE_RADIUS, groundY + GROUND_DAMAGE_ABOVE, pos.f_82481_ + GROUND_DAMAGE_RADIUS
            );
            // The source holds the orb and the owner when the owner is a LivingEntity, otherwise
            // null.
            DamageSource source = m_269291_().m_269104_(this, m_19749_() instanceof LivingEntity living ? living : null);
            for (Player p : sl.m_45976_(Player.class, box)) {
                // Players for which m_5833_ or m_7500_ holds take no damage.
                if (!p.m_5833_() && !p.m_7500_()) {
                    p.f_19802_ = 0;
                    p.m_6469_(source, p.m_21233_() * HIT_HP_PCT + HIT_FLAT);
                }
            }
            sl.m_8767_(OriginParticles.GROUND_WAVE.get(),
                    pos.f_82479_, groundY, pos.f_82481_,
                    1, 0, 0, 0, 0);
        }

        // Stopping and snapping the orb to groundY lets it rest on the surface, since clients stop
        // moving it once FADE_TICKS is positive.
        this.m_20256_(Vec3.f_82478_);
        this.m_6034_(pos.f_82479_, groundY, pos.f_82481_);
        this.f_19812_ = true;

        // The server counter and the synced copy both start at FADE_DURATION; m_8119_ counts them
        // down from the next tick.
        this.fadeTicks = FADE_DURATION;
        this.f_19804_.m_135381_(FADE_TICKS, FADE_DURATION);
    }

    /**
     * Rendering opacity: a smoothstep fade-in over the first SPAWN_FADE_IN_TICKS ticks of
     * f_19797_, times a linear fade-out over the synced FADE_TICKS. At tick 2.5, spawnT is 0.5 and
     * smoothstep gives 0.25 * 2 = 0.5; later, with FADE_TICKS 4 and partialTick 0, the result is 4
     * / 8 = 0.5.
     */
    public float getFadeAlpha(float partialTick) {
        float age = Math.max(0f, this.f_19797_ + partialTick);
        float spawnT = Mth.m_14036_(age / SPAWN_FADE_IN_TICKS, 0f, 1f);
        float spawnAlpha = spawnT * spawnT * (3f - 2f * spawnT);

        int fade = this.f_19804_.m_135370_(FADE_TICKS);
        if (fade <= 0) return spawnAlpha;
        float remaining = Math.max(0f, fade - partialTick);
        return spawnAlpha * Mth.m_14036_(remaining / FADE_DURATION, 0f, 1f);
    }

    /**
     * Scans straight down from pos's own block to 16 below and returns just above the first block
     * where m_280296_ holds, or NaN if none.
     */
    private double findGroundY(Vec3 pos) {
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        int blockX = Mth.m_14107_(pos.f_82479_);
        int blockZ = Mth.m_14107_(pos.f_82481_);
        int startY = Mth.m_14107_(pos.f_82480_);

        // Checks 17 blocks: the starting block and the 16 below it.
        for (int y = startY; y >= startY - 16; y--) {
            mut.m_122178_(blockX, y, blockZ);
            BlockState state = m_9236_().m_8055_(mut);
            if (!state.m_280296_()) continue;
            // Adding 1.02 puts the result just above the top face of the found block.
            return y + 1.02;
        }
        return Double.NaN;
    }

    private double resolveGroundY(Vec3 pos) {
        double groundY = findGroundY(pos);
        // Never returns NaN; with no ground found, the orb's own height plus 0.02 is used.
        return Double.isNaN(groundY) ? pos.f_82480_ + 0.02 : groundY;
    }

    private void spawnGroundWave(Vec3 pos) {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        sl.m_8767_(OriginParticles.GROUND_WAVE.get(),
                pos.f_82479_, pos.f_82480_ + 0.25, pos.f_82481_,
                1, 0, 0, 0, 0);
    }

    /**
     * Turns a direction into a yaw and a pitch measured from straight up. It sets both through
     * m_146922_ and m_146926_, writes the same values into f_19859_ and f_19860_, and syncs them.
     * For example, (1, 0, 0) gives atan2(0, 1) = 0, so the yaw is -90 and a level direction gives
     * a pitch of 90.
     */
    private void aimAlong(Vec3 dir) {
        double horiz = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        float yRot  = (float) (Math.atan2(dir.f_82481_, dir.f_82479_) * (180.0 / Math.PI)) - 90.0f;
        float elev  = (float) Math.toDegrees(Math.atan2(dir.f_82480_, horiz));
        float xRot  = 90.0f - elev;

        this.m_146922_(yRot);
        this.f_19859_ = yRot;
        this.m_146926_(xRot);
        this.f_19860_ = xRot;

        this.f_19804_.m_135381_(SYNC_YAW,   yRot);
        this.f_19804_.m_135381_(SYNC_PITCH, xRot);
    }

    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_20068_()                          { return true;  }
    @Override public void m_5997_(double x, double y, double z) { /* ignore pushes */  }
    @Override public boolean m_6094_() { return false; }
}
