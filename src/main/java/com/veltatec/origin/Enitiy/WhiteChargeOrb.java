/*
 * Drives a three-stage projectile from the server tick: it hovers in place, then rushes in a fixed
 * straight line, then either explodes on a player it reaches or settles on the ground as a vortex
 * that pulls players in. The phase and vortex age live in synced data for clients to render, while
 * the rush direction, tick counters and exploded flag are plain server-side fields.
 * lockRushDirection, through resolveTarget, fixes a unit direction; tickRush moves along it and
 * hands off to hitPlayerAlong, or to snapToGround and becomeVortex on a block hit or timeout.
 * tickVortex pulls nearby players and can also call explodeOnPlayer, which damages players around
 * the blast and removes the orb.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.network.ModNetworking;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 白霆充能球。
 * <ol>
 *   <li>{@link #PHASE_HOVER}：零点几秒悬停；</li>
 *   <li>{@link #PHASE_RUSH}：锁定玩家后中速突进；撞方块后沿地面留场 5 秒形成吸入龙卷；</li>
 *   <li>{@link #PHASE_VORTEX}：触及玩家后造成 10% 最大生命值伤害，并用白色粒子爆炸特效掩盖球体。</li>
 * </ol>
 */
public class WhiteChargeOrb extends Projectile {

    public static final int PHASE_HOVER = 0;
    public static final int PHASE_RUSH = 1;
    public static final int PHASE_VORTEX = 2;
    public static final int HOVER_TICKS = 15; // 0.75s，可由 setHoverTicks 覆盖
    public static final int VORTEX_TICKS = 100; // 5s
    public static final double RUSH_SPEED = 2.0; // 中速
    public static final double HIT_RADIUS = 1.15;
    public static final double VORTEX_PULL_RANGE = 5.0;
    public static final double VORTEX_TOUCH_RADIUS = 1.35;
    public static final float HIT_HP_PCT = 0.10f;

    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(WhiteChargeOrb.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> VORTEX_AGE =
            SynchedEntityData.m_135353_(WhiteChargeOrb.class, EntityDataSerializers.f_135028_);

    private int lifeTicks;
    /**
     * Per-instance hover length; setHoverTicks clamps it to at least 1.
     */
    private int hoverTicks = HOVER_TICKS;
    private int vortexTicks;
    /**
     * Set by explodeOnPlayer; blocks a second explosion and makes the next server tick remove the
     * orb.
     */
    private boolean exploded;
    private boolean rushLocked;
    /**
     * Unit rush direction, fixed by lockRushDirection, so the rush does not steer toward a target
     * that moves.
     */
    private double rushDx;
    private double rushDy;
    private double rushDz;

    public WhiteChargeOrb(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public WhiteChargeOrb(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        this(type, level);
        this.m_5602_(owner);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(PHASE, PHASE_HOVER);
        this.f_19804_.m_135372_(VORTEX_AGE, 0);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    private void setPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    public void setHoverTicks(int ticks) {
        this.hoverTicks = Math.max(1, ticks);
    }

    /** 存活时长（秒，含插值）。 */
    public float getEffectSeconds(float partialTick) {
        return Math.max(0f, ((float) this.f_19797_ + partialTick) / 20f);
    }

    public float getVortexProgress(float partialTick) {
        if (getPhase() != PHASE_VORTEX) return 0f;
        // Vortex age plus the partial tick over VORTEX_TICKS, capped at 1; age 50 with partial 0.5
        // gives 0.505.
        return Math.min(1f, ((float) this.f_19804_.m_135370_(VORTEX_AGE) + partialTick) / (float) VORTEX_TICKS);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        lifeTicks++;

        // All phase logic runs on the server; clients only read the synced phase and vortex age.
        if (this.m_9236_().f_46443_) {
            return;
        }

        if (exploded) {
            this.m_146870_();
            return;
        }

        int phase = getPhase();
        if (phase == PHASE_HOVER) {
            this.m_20256_(Vec3.f_82478_);
            // With the default 15, the direction is locked and the phase switched on the fifteenth
            // tick, and that tick ends without moving.
            if (lifeTicks >= hoverTicks) {
                lockRushDirection();
                setPhase(PHASE_RUSH);
            }
            return;
        }

        if (phase == PHASE_RUSH) {
            tickRush();
            return;
        }

        tickVortex();
    }

    private void lockRushDirection() {
        LivingEntity target = resolveTarget();
        Vec3 from = this.m_20182_();
        Vec3 to;
        if (target != null) {
            // Aims at 45 percent of the target's height rather than at its feet.
            to = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.45, 0.0);
        } else {
            Vec3 look = this.m_20154_();
            to = from.m_82549_(look.m_82490_(16.0));
        }
        Vec3 dir = to.m_82546_(from);
        double len = dir.m_82553_();
        // A target at the orb's own position gives a zero vector, so the orb heads straight down
        // instead of dividing by a zero length.
        if (len < 1.0e-4) {
            dir = new Vec3(0.0, -1.0, 0.0);
            len = 1.0;
        }
        this.rushDx = dir.f_82479_ / len;
        this.rushDy = dir.f_82480_ / len;
        this.rushDz = dir.f_82481_ / len;
        this.rushLocked = true;
    }

    private void tickRush() {
        // Makes sure a direction exists before moving, so the rush never runs along an unset zero
        // vector.
        if (!this.rushLocked) {
            lockRushDirection();
        }
        Vec3 from = this.m_20182_();
        // Each tick advances RUSH_SPEED, 2 blocks, along the locked direction.
        Vec3 movement = new Vec3(rushDx, rushDy, rushDz).m_82490_(RUSH_SPEED);
        Vec3 to = from.m_82549_(movement);

        if (hitPlayerAlong(from, to)) {
            return;
        }
        // The player check runs before the block check, so a player standing against a wall is
        // still struck. The half-way point is tested too, so a one-block wall is not skipped.
        Vec3 mid = from.m_82549_(movement.m_82490_(0.5));
        if (hitsSolid(mid) || hitsSolid(to)) {
            // The orb settles at the nearer solid point, mid when it is solid, and is then dropped
            // onto the ground below it.
            becomeVortex(snapToGround(hitsSolid(mid) ? mid : to));
            return;
        }

        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        this.m_20256_(movement);
        this.f_19812_ = true;
        // Timeout: with the default hover, about 80 rush ticks or roughly 160 blocks, an orb that
        // hit nothing settles where it is.
        if (lifeTicks > 95) {
            becomeVortex(snapToGround(this.m_20182_()));
        }
    }

    private boolean hitPlayerAlong(Vec3 from, Vec3 to) {
        AABB sweep = new AABB(from, to).m_82400_(HIT_RADIUS);
        for (Player player : this.m_9236_().m_45976_(Player.class, sweep)) {
            if (player.m_5833_() || player.m_7500_()) continue;
            // A hit is either the player box, widened by 1.15, crossing this step's segment, or
            // the step's end lying within 1.15 of the player's position; the first player matched
            // ends the search.
            if (player.m_20191_().m_82400_(HIT_RADIUS).m_82371_(from, to).isPresent()
                    || player.m_20275_(to.f_82479_, to.f_82480_, to.f_82481_) <= HIT_RADIUS * HIT_RADIUS) {
                explodeOnPlayer(player);
                return true;
            }
        }
        return false;
    }

    private boolean hitsSolid(Vec3 pos) {
        BlockPos block = BlockPos.m_274446_(pos);
        // A block stops the rush only when it is both non-air and solid.
        return !this.m_9236_().m_8055_(block).m_60795_() && this.m_9236_().m_8055_(block).m_280296_();
    }

    private Vec3 snapToGround(Vec3 pos) {
        BlockPos.MutableBlockPos cursor = BlockPos.m_274446_(pos).m_122032_();
        // Scans down at most 24 blocks, starting with the block containing pos; the first solid
        // block places the orb 1.05 above its base, just over its top, otherwise the position is
        // kept unchanged.
        for (int i = 0; i < 24; i++) {
            if (this.m_9236_().m_8055_(cursor).m_280296_()) {
                return new Vec3(pos.f_82479_, cursor.m_123342_() + 1.05, pos.f_82481_);
            }
            cursor.m_122184_(0, -1, 0);
        }
        return new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    private void becomeVortex(Vec3 ground) {
        setPhase(PHASE_VORTEX);
        this.f_19794_ = true;
        this.m_20256_(Vec3.f_82478_);
        this.m_6034_(ground.f_82479_, ground.f_82480_, ground.f_82481_);
        vortexTicks = 0;
        // The synced age is reset along with the counter so getVortexProgress restarts from 0.
        this.f_19804_.m_135381_(VORTEX_AGE, 0);
        this.f_19812_ = true;
    }

    private void tickVortex() {
        vortexTicks++;
        this.f_19804_.m_135381_(VORTEX_AGE, vortexTicks);
        Vec3 center = this.m_20182_();
        AABB pullBox = this.m_20191_().m_82400_(VORTEX_PULL_RANGE);
        for (Player player : this.m_9236_().m_45976_(Player.class, pullBox)) {
            if (player.m_5833_() || player.m_7500_()) continue;
            // The pull box is a cube, so the true distance is checked again to keep the pull
            // inside a 5-block sphere.
            double distance = Math.sqrt(player.m_20238_(center));
            if (distance > VORTEX_PULL_RANGE) continue;
            // Coming within 1.35 explodes on that player and ends the vortex tick; explodeOnPlayer
            // also removes the orb.
            if (distance <= VORTEX_TOUCH_RADIUS) {
                explodeOnPlayer(player);
                return;
            }
            // The pull per tick grows from 0.18 at the edge to 0.40 at the centre; at 2.5 blocks
            // it is 0.18 + 0.22 * 0.5 = 0.29, added to the player's velocity toward the centre.
            double strength = 0.18 + 0.22 * (1.0 - distance / VORTEX_PULL_RANGE);
            Vec3 pull = center.m_82546_(player.m_20182_()).m_82541_().m_82490_(strength);
            player.m_20256_(player.m_20184_().m_82549_(pull));
            // Marks the changed velocity so it is sent to the player.
            player.f_19864_ = true;
        }
        if (vortexTicks >= VORTEX_TICKS) {
            this.m_146870_();
        }
    }

    private void explodeOnPlayer(LivingEntity victim) {
        if (exploded) return;
        exploded = true;
        // The blast is centred on the victim's mid-height, or on the orb when no victim is given.
        Vec3 pos = victim != null ? victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.5, 0.0) : this.m_20182_();
        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123812_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1, 0.0, 0.0, 0.0, 0.0);
            level.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 24, 0.4, 0.4, 0.4, 0.08);
            level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_,
                    SoundSource.HOSTILE, 1.4f, 1.15f);
            // Explosion interaction NONE leaves blocks intact.
            level.m_254849_(this, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2.0f, Level.ExplosionInteraction.NONE);
            DamageSource source = this.m_269291_().m_269104_(this, this.m_19749_() instanceof LivingEntity le ? le : null);
            AABB blast = new AABB(pos, pos).m_82400_(2.2);
            // A set keeps the victim from being hit twice when the blast box also finds it, and
            // still includes the victim if it stands outside the 2.2 box.
            HashSet<Player> hit = new HashSet<>();
            if (victim instanceof Player player) hit.add(player);
            hit.addAll(level.m_45976_(Player.class, blast));
            for (Player target : hit) {
                if (target.m_5833_()) continue;
                // Creative players take no damage but still get the gray edge message; with 20 max
                // health a hit deals 2.
                if (!target.m_7500_()) {
                    target.f_19802_ = 0;
                    target.m_6469_(source, target.m_21233_() * HIT_HP_PCT);
                }
                if (target instanceof ServerPlayer sp) {
                    ModNetworking.sendGrayEdgeToPlayer(sp);
                }
            }
        }
        this.m_146870_();
    }

    private LivingEntity resolveTarget() {
        if (this.m_19749_() instanceof LivingEntity owner) {
            LivingEntity lastHurtMob = owner.m_21214_();
            // A LiwenyueThree owner's own target takes priority over the mob it last hurt.
            // Failing both, the nearest non-spectator, non-creative player within 48 blocks is
            // chosen.
            if (owner instanceof LiwenyueThree bossAi && bossAi.m_5448_() != null) {
                return bossAi.m_5448_();
            }
            if (lastHurtMob != null && lastHurtMob.m_6084_()) return lastHurtMob;
        }
        Player nearest = null;
        double best = Double.MAX_VALUE;
        // Squared distances are compared; on a tie the player found first stays chosen.
        for (Player player : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(48))) {
            if (player.m_5833_() || player.m_7500_()) continue;
            double dist = this.m_20280_(player);
            if (dist < best) {
                best = dist;
                nearest = player;
            }
        }
        return nearest;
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
}
