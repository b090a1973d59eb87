/*
 * Moves an entity along its own motion vector each tick. When the next step would overlap blocks,
 * it freezes, waits ten ticks, then damages every player in a 128-block cube around it for 65
 * percent of their m_21233_ value and pushes them away from the centre. The branch of m_8119_
 * where the level's f_46443_ flag is false handles moving, the countdown and the lifetime limit.
 * The other branch only advances a local rotation, which getRotation interpolates. Rotation,
 * colour, alpha and scale live in synced entity data seeded in m_8097_, and m_7380_ and m_7378_
 * persist them together with the countdown state under matching keys.
 */
package com.veltatec.origin.Enitiy;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class XingqiuEntity extends Entity {

    /**
     * The ticking branch adds ROTATION_SPEED to this every tick with no wrap, so after 600 ticks
     * it reads 600; getRotation returns it only where f_46443_ is false.
     */
    private static final EntityDataAccessor<Float> DATA_ROTATION =
            SynchedEntityData.m_135353_(XingqiuEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Colour is held as three separate ints, each starting at 255 and kept in 0..255 by setColor.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR_RED =
            SynchedEntityData.m_135353_(XingqiuEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_COLOR_GREEN =
            SynchedEntityData.m_135353_(XingqiuEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_COLOR_BLUE =
            SynchedEntityData.m_135353_(XingqiuEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ALPHA =
            SynchedEntityData.m_135353_(XingqiuEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Scale is stored as an int in hundredths: setScale(1.5f) stores 150, and getScale turns it
     * back into 1.5.
     */
    private static final EntityDataAccessor<Integer> DATA_SCALE =
            SynchedEntityData.m_135353_(XingqiuEntity.class, EntityDataSerializers.f_135028_);

    /**
     * This counter is not reset when the countdown starts, so MAX_LIFETIME counts from when this
     * object was created, or from the saved value after a load.
     */
    private int tickCount = 0;
    private static final int MAX_LIFETIME = 600;
    private static final float ROTATION_SPEED = 1.0f;

    /**
     * Set only by startExplosion; while it is true the entity no longer moves and explosionDelay
     * counts up each tick.
     */
    private boolean isExploding = false;
    private int explosionDelay = 0;
    /**
     * The collision tick sets explosionDelay to 0 without incrementing it, and the next ten ticks
     * raise it to 10, so the blast comes ten ticks after the collision.
     */
    private static final int EXPLOSION_DELAY_TICKS = 10;
    /**
     * Half-width of the damage cube: the box spans 128 blocks per axis, and its corners lie about
     * 110 blocks from the centre.
     */
    private static final double EXPLOSION_RANGE = 64.0;
    private static final float EXPLOSION_DAMAGE_PERCENT = 0.65f;

    /**
     * Advanced only in the f_46443_ branch; keeping the previous value lets getRotation blend
     * between ticks.
     */
    private float clientRotation = 0.0f;
    private float clientRotationO = 0.0f;

    public XingqiuEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = false;
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        // Defaults: rotation 0, all colour channels 255, alpha 200, scale 100, which getScale
        // returns as 1.0.
        this.f_19804_.m_135372_(DATA_ROTATION, 0.0f);
        this.f_19804_.m_135372_(DATA_COLOR_RED, 255);
        this.f_19804_.m_135372_(DATA_COLOR_GREEN, 255);
        this.f_19804_.m_135372_(DATA_COLOR_BLUE, 255);
        this.f_19804_.m_135372_(DATA_ALPHA, 200);
        this.f_19804_.m_135372_(DATA_SCALE, 100);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Movement, the countdown and the lifetime limit run only in this branch; the else branch
        // only updates the local rotation.
        if (!this.m_9236_().f_46443_) {
            tickCount++;

            float rotation = this.f_19804_.m_135370_(DATA_ROTATION);
            rotation += ROTATION_SPEED;
            this.f_19804_.m_135381_(DATA_ROTATION, rotation);

            if (isExploding) {
                explosionDelay++;
                if (explosionDelay >= EXPLOSION_DELAY_TICKS) {
                    // explode runs before m_146870_, and the return skips this tick's lifetime
                    // check.
                    explode();
                    this.m_146870_();
                    return;
                }
            } else {
                // The whole step is tested at once, so if the shifted box touches a block the
                // entity does not move at all this tick, even if part of the step is free.
                Vec3 movement = this.m_20184_();
                Vec3 newPos = this.m_20182_().m_82549_(movement);

                if (checkBlockCollision(newPos)) {
                    startExplosion();
                } else {
                    this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
                }
            }

            // This check also runs while exploding, so a collision near the end of the 600-tick
            // life ends in removal without a blast: a collision at tick 595 leaves explosionDelay
            // at 5 when the limit is reached.
            if (tickCount >= MAX_LIFETIME) {
                this.m_146870_();
            }
        } else {
            tickCount++;
            // The previous value is saved before advancing so that getRotation can blend the two.
            clientRotationO = clientRotation;
            clientRotation += ROTATION_SPEED;
        }
    }

    private boolean checkBlockCollision(Vec3 pos) {
        // Shifts the current box by the offset from the current position to pos, so the test
        // covers where the entity would be after the step.
        AABB boundingBox = this.m_20191_().m_82383_(pos.m_82546_(this.m_20182_()));
        return !this.m_9236_().m_45756_(this, boundingBox);
    }

    private void startExplosion() {
        // The guard keeps a repeated call from resetting the countdown or spawning the particle
        // burst a second time.
        if (!isExploding) {
            isExploding = true;
            explosionDelay = 0;
            this.m_20256_(Vec3.f_82478_);

            // Particles are sent only through a ServerLevel: 20 of them, with spread 0.5 on each
            // axis and speed 0.02.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.02);
            }
        }
    }

    private void explode() {
        // m_8119_ calls this only where f_46443_ is false, so this early return is a second check.
        if (this.m_9236_().f_46443_) {
            return;
        }

        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();

        this.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_,
                SoundSource.HOSTILE, 4.0F, 0.8F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123812_,
                    x, y, z, 3, 0.0, 0.0, 0.0, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123744_,
                    x, y, z, 100, 2.0, 2.0, 2.0, 0.2);
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                    x, y, z, 50, 1.5, 1.5, 1.5, 0.1);
        }

        // The box is a cube, not a sphere: a player 64 blocks off along both x and z, about 90.5
        // blocks away, is still hit.
        AABB damageBox = new AABB(x - EXPLOSION_RANGE, y - EXPLOSION_RANGE, z - EXPLOSION_RANGE,
                x + EXPLOSION_RANGE, y + EXPLOSION_RANGE, z + EXPLOSION_RANGE);
        List<Player> players = this.m_9236_().m_45976_(Player.class, damageBox);

        for (Player player : players) {
            // Damage depends only on the player's own m_21233_ value, not on distance: 20 gives 13
            // and 40 gives 26.
            float damage = player.m_21233_() * EXPLOSION_DAMAGE_PERCENT;
            player.m_6469_(this.m_269291_().m_269036_(this, null), damage);

            // This runs after m_6469_, so it changes the value that hit left behind, not the value
            // the hit itself saw.
            player.f_19802_ = 0;

            // Unit vector from the centre to the player; only its x and z are used, scaled by 0.5,
            // plus a fixed 0.3 upward. All of it is added to the player's existing motion, so a
            // player straight above gets almost no sideways push.
            Vec3 knockbackDir = player.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            player.m_20256_(player.m_20184_().m_82520_(
                    knockbackDir.f_82479_ * 0.5, 0.3, knockbackDir.f_82481_ * 0.5));
        }
    }

    public float getRotation(float partialTick) {
        if (this.m_9236_().f_46443_) {
            // Blends the local pair, for example previous 10, current 11 and partialTick 0.25 give
            // 10.25; this value starts at 0 per object and is independent of DATA_ROTATION.
            return clientRotationO + (clientRotation - clientRotationO) * partialTick;
        }
        return this.f_19804_.m_135370_(DATA_ROTATION);
    }

    public void setColor(int r, int g, int b) {
        // Each channel is clamped to 0..255, so 300 becomes 255 and -5 becomes 0.
        this.f_19804_.m_135381_(DATA_COLOR_RED, Math.max(0, Math.min(255, r)));
        this.f_19804_.m_135381_(DATA_COLOR_GREEN, Math.max(0, Math.min(255, g)));
        this.f_19804_.m_135381_(DATA_COLOR_BLUE, Math.max(0, Math.min(255, b)));
    }

    public void setAlpha(int alpha) {
        this.f_19804_.m_135381_(DATA_ALPHA, Math.max(0, Math.min(255, alpha)));
    }

    public void setScale(float scale) {
        // Not clamped; the int cast truncates, so 0.999f is stored as 99 and reads back as 0.99.
        this.f_19804_.m_135381_(DATA_SCALE, (int)(scale * 100));
    }

    public int getColorRed() {
        return this.f_19804_.m_135370_(DATA_COLOR_RED);
    }

    public int getColorGreen() {
        return this.f_19804_.m_135370_(DATA_COLOR_GREEN);
    }

    public int getColorBlue() {
        return this.f_19804_.m_135370_(DATA_COLOR_BLUE);
    }

    public int getAlpha() {
        return this.f_19804_.m_135370_(DATA_ALPHA);
    }

    public float getScale() {
        return this.f_19804_.m_135370_(DATA_SCALE) / 100.0f;
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // Reads back the keys that m_7380_ writes; colour, alpha and scale are set here without
        // the setters' clamping.
        this.tickCount = compound.m_128451_("TickCount");
        this.f_19804_.m_135381_(DATA_ROTATION, compound.m_128457_("Rotation"));
        this.f_19804_.m_135381_(DATA_COLOR_RED, compound.m_128451_("ColorRed"));
        this.f_19804_.m_135381_(DATA_COLOR_GREEN, compound.m_128451_("ColorGreen"));
        this.f_19804_.m_135381_(DATA_COLOR_BLUE, compound.m_128451_("ColorBlue"));
        this.f_19804_.m_135381_(DATA_ALPHA, compound.m_128451_("Alpha"));
        this.f_19804_.m_135381_(DATA_SCALE, compound.m_128451_("Scale"));
        // Restoring Exploding and ExplosionDelay resumes an interrupted countdown at the point
        // where it stopped.
        this.isExploding = compound.m_128471_("Exploding");
        this.explosionDelay = compound.m_128451_("ExplosionDelay");
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // These key names must match those in m_7378_, or the saved values are not restored on
        // load.
        compound.m_128405_("TickCount", this.tickCount);
        compound.m_128350_("Rotation", this.f_19804_.m_135370_(DATA_ROTATION));
        compound.m_128405_("ColorRed", this.f_19804_.m_135370_(DATA_COLOR_RED));
        compound.m_128405_("ColorGreen", this.f_19804_.m_135370_(DATA_COLOR_GREEN));
        compound.m_128405_("ColorBlue", this.f_19804_.m_135370_(DATA_COLOR_BLUE));
        compound.m_128405_("Alpha", this.f_19804_.m_135370_(DATA_ALPHA));
        compound.m_128405_("Scale", this.f_19804_.m_135370_(DATA_SCALE));
        compound.m_128379_("Exploding", this.isExploding);
        compound.m_128405_("ExplosionDelay", this.explosionDelay);
    }

}
