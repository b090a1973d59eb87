/*
 * Three concentric rings centred on this entity shrink one after another toward END_RADIUS. Each
 * ring hits a player at most once, for a tenth of max health, while the player is inside its band.
 * The server sets age from the tick count, syncs it for getRingRadius on clients, and discards the
 * entity at LIFETIME_TICKS. Ring i runs from tick 14·i to 14·i + 14. A player who is airborne at
 * least half a block above the entity is passed over.
 */
package com.veltatec.origin.Enitiy;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

public class ShrinkingHaloEntity extends Entity {

    public static final int RING_COUNT = 3;
    public static final int SHRINK_TICKS = 14;
    public static final int INTERVAL_TICKS = 14;
    /**
     * Needs at least RING_COUNT entries, because both radius methods index it by ring.
     */
    public static final float[] START_RADIUS = {18.0F, 12.5F, 7.0F};
    public static final float END_RADIUS = 0.35F;
    /**
     * Half the thickness of each ring's hit band, added on both sides of the swept radius.
     */
    public static final float HIT_HALF_WIDTH = 1.35F;
    public static final float HIT_HP_PCT = 0.10F;
    public static final double JUMP_CLEAR_Y = 0.5D;
    /**
     * 44 exceeds the last ring's end at tick 42, so every ring finishes its sweep.
     */
    public static final int LIFETIME_TICKS = 44;

    private static final EntityDataAccessor<Integer> DATA_AGE =
            SynchedEntityData.m_135353_(ShrinkingHaloEntity.class, EntityDataSerializers.f_135028_);

    /**
     * One set of already-hit player UUIDs per ring, held only in memory.
     */
    private final Set<UUID>[] ringHitPlayers;
    private LivingEntity owner;

    @SuppressWarnings("unchecked")
    public ShrinkingHaloEntity(EntityType<? extends ShrinkingHaloEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
        this.m_20242_(true);
        this.ringHitPlayers = new Set[RING_COUNT];
        for (int i = 0; i < RING_COUNT; i++) {
            this.ringHitPlayers[i] = new HashSet<>();
        }
    }

    public ShrinkingHaloEntity(EntityType<? extends ShrinkingHaloEntity> type, Level level, LivingEntity owner) {
        this(type, level);
        this.owner = owner;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_AGE, 0);
    }

    public int getHaloAge() {
        return this.f_19804_.m_135370_(DATA_AGE);
    }

    /**
     * Unlike radiusAt, returns 0 once a ring finishes, so clients hide it. For example, ring 1 at
     * age 21 has t = 0.5 and eased 0.5, giving 12.5 + (0.35 − 12.5) × 0.5 = 6.425.
     */
    public float getRingRadius(int index, float partialTick) {
        if (index < 0 || index >= RING_COUNT) {
            return 0.0F;
        }
        float age = getHaloAge() + partialTick;
        float start = index * INTERVAL_TICKS;
        if (age < start) {
            return START_RADIUS[index];
        }
        float t = Mth.m_14036_((age - start) / SHRINK_TICKS, 0.0F, 1.0F);
        if (t >= 1.0F) {
            return 0.0F;
        }
        // The client display uses the same smoothstep easing as the server hit test in radiusAt,
        // and hides a finished ring.
        float eased = t * t * (3.0F - 2.0F * t);
        return START_RADIUS[index] + (END_RADIUS - START_RADIUS[index]) * eased;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        int age = this.f_19797_;
        this.f_19804_.m_135381_(DATA_AGE, age);
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (age >= LIFETIME_TICKS) {
            this.m_146870_();
            return;
        }
        tickDamage(age);
    }

    private void tickDamage(int age) {
        float maxRadius = START_RADIUS[0];
        // The box is widened by the largest ring plus 2 horizontally and by 3 vertically, so every
        // band fits inside it.
        AABB box = this.m_20191_().m_82377_(maxRadius + 2.0D, 3.0D, maxRadius + 2.0D);
        for (int i = 0; i < RING_COUNT; i++) {
            int start = i * INTERVAL_TICKS;
            // The window is inclusive at both ends: ring 0 is tested on ticks 0 through 14.
            if (age < start || age > start + SHRINK_TICKS) {
                continue;
            }
            // The band spans both last tick's radius and this tick's, so a fast shrink cannot skip
            // over a player. For example, ring 0 at age 7 goes from about 11.05 to 9.18, and the
            // band is roughly 7.83 to 12.40.
            float prev = radiusAt(i, age - 1);
            float curr = radiusAt(i, age);
            float outer = Math.max(prev, curr) + HIT_HALF_WIDTH;
            float inner = Math.max(0.0F, Math.min(prev, curr) - HIT_HALF_WIDTH);
            for (Player player : this.m_9236_().m_45976_(Player.class, box)) {
                if (player.m_5833_() || !player.m_6084_() || player.m_21224_()) {
                    continue;
                }
                // Each player can be hit once per ring, but once by each of the three rings.
                if (ringHitPlayers[i].contains(player.m_20148_())) {
                    continue;
                }
                if (isJumpingOver(player)) {
                    continue;
                }
                double dx = player.m_20185_() - this.m_20185_();
                double dz = player.m_20189_() - this.m_20189_();
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist <= outer && dist >= inner) {
                    hitPlayer(player);
                    ringHitPlayers[i].add(player.m_20148_());
                }
            }
        }
    }

    private float radiusAt(int index, int age) {
        if (age < 0) {
            return START_RADIUS[index];
        }
        float start = index * INTERVAL_TICKS;
        if (age < start) {
            return START_RADIUS[index];
        }
        float t = Mth.m_14036_((age - start) / SHRINK_TICKS, 0.0F, 1.0F);
        float eased = t * t * (3.0F - 2.0F * t);
        return START_RADIUS[index] + (END_RADIUS - START_RADIUS[index]) * eased;
    }

    private boolean isJumpingOver(Player player) {
        // The player must be off the ground with their feet at least JUMP_CLEAR_Y above the
        // entity.
        return !player.m_20096_() && player.m_20186_() - this.m_20186_() >= JUMP_CLEAR_Y;
    }

    private void hitPlayer(Player player) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11738_, SoundSource.HOSTILE, 0.85F, 1.55F);
        }
        // Creative players still hear the sound but take no damage.
        if (player.m_7500_()) {
            return;
        }
        // Timers are cleared before the hit so recent damage cannot absorb it, and cleared again
        // afterwards.
        player.f_19802_ = 0;
        player.f_20916_ = 0;
        player.m_6469_(this.m_269291_().m_269425_(), player.m_21233_() * HIT_HP_PCT);
        player.f_19802_ = 0;
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        // Only age is restored; the hit sets start empty, so after a reload a ring can hit the
        // same player again.
        this.f_19797_ = nbt.m_128451_("Age");
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        nbt.m_128405_("Age", this.f_19797_);
    }

    @Override
    public boolean m_20068_() {
        return true;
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
    public boolean m_6783_(double distance) {
        // Compares against squared distance, so the entity renders within 96 blocks.
        return distance < 96.0D * 96.0D;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

}
