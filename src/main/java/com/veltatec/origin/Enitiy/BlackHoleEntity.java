/*
 * An entity with a limited life that carries one synced float, its visual radius. The radius lives
 * only in the synced-data entry DATA_VISUAL_RADIUS, starts at DEFAULT_VISUAL_RADIUS, and every
 * write goes through setVisualRadius, which clamps it to 0.4–96. Age, maxAge and the radius are
 * written to NBT and read back from it. The overridden m_8119_ calls m_146870_ on the non-client
 * side once the Age counter reaches maxAge, which is 200 unless setMaxAge or a saved MaxAge
 * changes it.
 */
package com.veltatec.origin.Enitiy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class BlackHoleEntity extends Entity {
    public static final int LIFETIME_TICKS = 200;
    public static final float DEFAULT_VISUAL_RADIUS = 8.5F;
    public static final float MIN_VISUAL_RADIUS = 0.4F;
    public static final float MAX_VISUAL_RADIUS = 96.0F;
    public static final float VISUAL_RADIUS_STEP = 0.5F;

    /**
     * Registered against BlackHoleEntity with the float serializer; there is no plain field
     * holding the radius.
     */
    private static final EntityDataAccessor<Float> DATA_VISUAL_RADIUS = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Defaults to LIFETIME_TICKS; both setMaxAge and NBT loading floor it at 1, so a stored 0 or
     * negative value becomes 1.
     */
    private int maxAge = LIFETIME_TICKS;

    public BlackHoleEntity(EntityType<? extends BlackHoleEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    protected void m_8097_() {
        // Defines the synced radius entry with 8.5 as its starting value.
        this.f_19804_.m_135372_(DATA_VISUAL_RADIUS, DEFAULT_VISUAL_RADIUS);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Age is always restored. MaxAge and VisualRadius are read only when present, so a tag
        // without them keeps the defaults; the radius goes through setVisualRadius, so a stored
        // 200 comes back as 96.
        this.f_19797_ = tag.m_128451_("Age");
        if (tag.m_128441_("MaxAge")) {
            this.maxAge = Math.max(1, tag.m_128451_("MaxAge"));
        }
        if (tag.m_128441_("VisualRadius")) {
            this.setVisualRadius(tag.m_128457_("VisualRadius"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
        tag.m_128405_("MaxAge", this.maxAge);
        tag.m_128350_("VisualRadius", this.getVisualRadius());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The check runs only when f_46443_ is false. With maxAge 200, m_146870_ is called once
        // f_19797_ reaches 200; the >= test also catches a loaded Age that is already past the
        // limit.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= this.maxAge) {
            this.m_146870_();
        }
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
    public boolean m_6783_(double distance) {
        return distance < 65536.0D;
    }

    public float getVisualRadius() {
        return this.f_19804_.m_135370_(DATA_VISUAL_RADIUS);
    }

    public void setVisualRadius(float visualRadius) {
        // Clamps the value before storing it: 0.1 becomes 0.4, 120 becomes 96, and 8.5 is kept as
        // it is.
        this.f_19804_.m_135381_(DATA_VISUAL_RADIUS, Mth.m_14036_(visualRadius, MIN_VISUAL_RADIUS, MAX_VISUAL_RADIUS));
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = Math.max(1, maxAge);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
