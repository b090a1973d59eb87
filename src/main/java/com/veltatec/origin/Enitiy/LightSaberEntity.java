/*
 * A hostile projectile that hovers briefly and then rushes in a straight line, striking the first
 * player its path sweeps through. Only the server runs the logic in the per-tick update. For the
 * first HOVER_TICKS ticks it stays still and re-aims at its target. Then lockRushDirection fixes a
 * unit vector and PHASE switches to rush, and tickRush moves RUSH_SPEED blocks per tick, testing
 * the swept segment with hitPlayerAlong before each move. strikePlayer applies effects and damage
 * and hands knockback to a LiwenyueThree owner. Phase, yaw and pitch reach the client through
 * synced entity data for rendering.
 */
package com.veltatec.origin.Enitiy;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * 李文月第三形态光剑：
 * <ul>
 *   <li>{@link #PHASE_HOVER}：原地悬停 3 tick，持续朝向目标；</li>
 *   <li>{@link #PHASE_RUSH}：锁定目标方向直线冲刺（每 tick 4 格），命中玩家即消散；</li>
 *   <li>客户端靠 {@link #getEffectSeconds(float)} 推动特效进度；</li>
 *   <li>存活超过 43 tick 仍未命中则自散。</li>
 * </ul>
 */
public class LightSaberEntity extends Projectile {

    public static final int PHASE_HOVER = 0;
    public static final int PHASE_RUSH = 1;

    /**
     * Counted in lifeTicks. That field is incremented before the check, so the third server tick
     * switches to rush and the first move happens on tick 4.
     */
    public static final int HOVER_TICKS = 3;
    public static final double RUSH_SPEED = 4.0;
    /**
     * Used twice in hitPlayerAlong: as padding on the sweep box and the player box, and as the
     * largest distance from the segment end to the player's position.
     */
    public static final double HIT_RADIUS = 1.35;
    /**
     * Fraction of the player's max health dealt per strike; a player with 20 max health takes 8.
     */
    public static final float HIT_HP_PCT = 0.4F;
    public static final double KNOCK_BLOCKS = 3.0;

    /**
     * Synced so the client can read the phase through getPhase; the server alone writes it.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(LightSaberEntity.class,
            EntityDataSerializers.f_135028_);
    /**
     * The server writes these two in syncAim, so the client can render the orientation the server
     * chose.
     */
    private static final EntityDataAccessor<Float> SYNC_YAW = SynchedEntityData.m_135353_(LightSaberEntity.class,
            EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_PITCH = SynchedEntityData.m_135353_(LightSaberEntity.class,
            EntityDataSerializers.f_135029_);

    private int lifeTicks;
    private boolean hit;
    /**
     * Set by lockRushDirection. tickRush checks it and locks on demand, so a rush never moves
     * along an unset zero vector.
     */
    private boolean rushLocked;
    /**
     * Unit direction of the rush, fixed once. Later ticks do not re-aim, so a target that
     * sidesteps is missed.
     */
    private double rushDx;
    private double rushDy;
    private double rushDz;

    public LightSaberEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        // Turns off block collision and gravity, so the position changes only through the explicit
        // moves in tickRush.
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public LightSaberEntity(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        this(type, level);
        // The owner set here is what resolveTarget and strikePlayer inspect.
        this.m_5602_(owner);
    }

    @Override
    protected void m_8097_() {
        // Every saber starts hovering; yaw and pitch stay 0 until the first syncAim call.
        this.f_19804_.m_135372_(PHASE, PHASE_HOVER);
        this.f_19804_.m_135372_(SYNC_YAW, 0.0F);
        this.f_19804_.m_135372_(SYNC_PITCH, 0.0F);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public float getSyncedYaw() {
        return this.f_19804_.m_135370_(SYNC_YAW);
    }

    public float getSyncedPitch() {
        return this.f_19804_.m_135370_(SYNC_PITCH);
    }

    /** 供客户端驱动特效进度（秒）。 */
    public float getEffectSeconds(float partialTick) {
        // The entity's tick count plus the partial tick, at 20 ticks per second. For example, 30
        // ticks and 0.5 partial give 1.525 seconds; the max keeps the result from going negative.
        return Math.max(0.0F, (this.f_19797_ + partialTick) / 20.0F);
    }

    @Override
    public void m_8119_() {
        // lifeTicks also advances on the client, but the client returns right after and never
        // reads it.
        super.m_8119_();
        this.lifeTicks++;

        if (this.m_9236_().f_46443_) {
            return;
        }

        // A backup: strikePlayer already removes the saber, and this stops any later tick from
        // acting once a hit is recorded.
        if (this.hit) {
            this.m_146870_();
            return;
        }

        if (this.getPhase() == PHASE_HOVER) {
            this.aimAtTarget();
            // Velocity is zeroed each hover tick so the saber holds its place while turning.
            this.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
            if (this.lifeTicks >= HOVER_TICKS) {
                this.lockRushDirection();
                this.f_19804_.m_135381_(PHASE, PHASE_RUSH);
            }
            return;
        }

        this.tickRush();
    }

    private void aimAtTarget() {
        LivingEntity target = this.resolveTarget();
        net.minecraft.world.phys.Vec3 dest = target != null
                ? target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.45, 0.0)
                : this.m_20182_().m_82549_(this.m_20154_());
        // With no target, dest is the position plus the look vector, so the current facing is
        // re-synced unchanged.
        this.syncAim(dest.m_82546_(this.m_20182_()));
    }

    private void lockRushDirection() {
        LivingEntity target = this.resolveTarget();
        net.minecraft.world.phys.Vec3 from = this.m_20182_();
        // The target is aimed at 45% of its height. With no target, the saber aims 16 blocks along
        // its current look.
        net.minecraft.world.phys.Vec3 dest = target != null
                ? target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.45, 0.0)
                : from.m_82549_(this.m_20154_().m_82490_(16.0));

        net.minecraft.world.phys.Vec3 delta = dest.m_82546_(from);
        double len = delta.m_82553_();
        // A target at the saber's own position would give a zero vector; +Z is used instead, so
        // the division below never divides by near zero.
        if (len < 1.0E-4) {
            delta = new net.minecraft.world.phys.Vec3(0.0, 0.0, 1.0);
            len = 1.0;
        }
        // Example: delta (3, 0, 4) has length 5, giving (0.6, 0, 0.8) and a per-tick step of (2.4,
        // 0, 3.2).
        this.rushDx = delta.f_82479_ / len;
        this.rushDy = delta.f_82480_ / len;
        this.rushDz = delta.f_82481_ / len;
        this.rushLocked = true;
        this.syncAim(delta);
    }

    private void syncAim(net.minecraft.world.phys.Vec3 dir) {
        // A near-zero vector has no direction, so the previous yaw and pitch are kept.
        if (dir.m_82556_() < 1.0E-8) {
            return;
        }
        dir = dir.m_82541_();
        // Yaw is atan2(x, z) in degrees, so +X gives 90 and +Z gives 0. Pitch is asin of -y,
        // clamped because rounding can push y slightly past ±1 and asin would return NaN; straight
        // down gives 90.
        float yaw = (float) (Math.atan2(dir.f_82479_, dir.f_82481_) * (180.0 / Math.PI));
        float pitch = (float) (Math.asin(Math.max(-1.0, Math.min(1.0, -dir.f_82480_))) * (180.0 / Math.PI));
        this.m_146922_(yaw);
        this.m_146926_(pitch);
        this.f_19804_.m_135381_(SYNC_YAW, yaw);
        this.f_19804_.m_135381_(SYNC_PITCH, pitch);
    }

    private void tickRush() {
        if (!this.rushLocked) {
            this.lockRushDirection();
        }

        net.minecraft.world.phys.Vec3 from = this.m_20182_();
        net.minecraft.world.phys.Vec3 step = new net.minecraft.world.phys.Vec3(
                this.rushDx, this.rushDy, this.rushDz).m_82490_(RUSH_SPEED);
        net.minecraft.world.phys.Vec3 next = from.m_82549_(step);

        // The hit test runs before moving, so a struck player is hit from the saber's current
        // position, and the lifetime check below is skipped.
        if (this.hitPlayerAlong(from, next)) {
            return;
        }

        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        this.m_20256_(step);
        this.f_19812_ = true;

        // The saber is removed after the move on tick 44, which allows 41 rush steps of 4 blocks,
        // 164 blocks at most.
        if (this.lifeTicks > HOVER_TICKS + 40) {
            this.m_146870_();
        }
    }

    private boolean hitPlayerAlong(net.minecraft.world.phys.Vec3 from, net.minecraft.world.phys.Vec3 to) {
        // A coarse box around the whole segment, padded by HIT_RADIUS, limits the players the
        // exact tests below examine.
        net.minecraft.world.phys.AABB sweep = new net.minecraft.world.phys.AABB(from, to).m_82400_(HIT_RADIUS);
        for (Player player : this.m_9236_().m_45976_(Player.class, sweep)) {
            if (player.m_5833_()) {
                continue;
            }
            // A hit is either the segment crossing the player's padded box or the segment end
            // lying within HIT_RADIUS of the player's position, compared as squared distances.
            // Only the first matching player is struck.
            if (player.m_20191_().m_82400_(HIT_RADIUS).m_82371_(from, to).isPresent()
                    || player.m_20275_(to.f_82479_, to.f_82480_, to.f_82481_) <= HIT_RADIUS * HIT_RADIUS) {
                this.strikePlayer(player);
                return true;
            }
        }
        return false;
    }

    private void strikePlayer(Player player) {
        // hit makes the strike happen at most once, even if it is reached twice before removal.
        if (this.hit) {
            return;
        }
        this.hit = true;

        // Effects are centred at half the player's height.
        net.minecraft.world.phys.Vec3 pos = player.m_20182_().m_82520_(0.0, player.m_20206_() * 0.5, 0.0);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    18, 0.25, 0.35, 0.25, 0.08);
            serverLevel.m_8767_(ParticleTypes.f_123747_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1, 0.0, 0.0, 0.0, 0.0);
            serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    SoundEvents.f_12317_, SoundSource.HOSTILE, 1.4F, 1.35F);
        }

        // Creative players still get the effects and the knockback call below, but take no damage.
        if (!player.m_7500_()) {
            // The invulnerability counters are zeroed before the damage call so an earlier hit
            // cannot absorb this one. The first counter is zeroed again afterwards so the next
            // attack is not blocked either.
            player.f_19802_ = 0;
            player.f_20916_ = 0;
            player.m_6469_(this.m_269291_().m_269425_(), player.m_21233_() * HIT_HP_PCT);
            player.f_19802_ = 0;
        }

        if (this.m_19749_() instanceof LiwenyueThree three) {
            // The saber's position here is still the start of this tick's segment, because the
            // move in tickRush happens only when there is no hit.
            three.applyLightSaberKnock(player, this.m_20182_());
        }

        this.m_146870_();
    }

    private LivingEntity resolveTarget() {
        // Lookup order: a LiwenyueThree owner's target, then any Mob owner's target, then the
        // nearest player who is neither spectator nor creative within a 48-block padded box. It
        // returns null when none is found.
        if (this.m_19749_() instanceof LiwenyueThree three && three.m_5448_() != null) {
            return three.m_5448_();
        }
        if (this.m_19749_() instanceof net.minecraft.world.entity.Mob mob && mob.m_5448_() != null) {
            return mob.m_5448_();
        }
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(48.0))) {
            if (player.m_5833_() || player.m_7500_()) {
                continue;
            }
            // Squared distances are compared, which keeps the same order as true distances without
            // a square root.
            double d = this.m_20280_(player);
            if (d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    @Override
    protected void m_6532_(HitResult result) {
        // PHASE_RUSH 由 tickRush 自行判定命中。
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawn packet lets the client create an entity of this modded type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
