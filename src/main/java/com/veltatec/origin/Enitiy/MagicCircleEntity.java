/*
 * A stationary, non-colliding, gravity-free entity that spins in place and removes itself after a
 * fixed lifetime. Each server tick adds ROTATION_SPEED degrees to the synced DATA_ROTATION and
 * counts toward MAX_LIFETIME. The client keeps its own pair of rotation values, advanced at the
 * same rate, and getRotation interpolates between them for smooth rendering. Scale is synced as an
 * integer percentage, and the tick count, rotation and scale are saved to and read back from NBT.
 */
package com.veltatec.origin.Enitiy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * 魔术阵实体
 * 特点：无碰撞、无重力、原地旋转，存在固定时长后消失
 */
public class MagicCircleEntity extends Entity {
    
    private static final EntityDataAccessor<Float> DATA_ROTATION = 
        SynchedEntityData.m_135353_(MagicCircleEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_SCALE = 
        SynchedEntityData.m_135353_(MagicCircleEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Saved to NBT, so a reloaded circle keeps counting toward MAX_LIFETIME instead of starting
     * over.
     */
    private int tickCount = 0;
    private static final float ROTATION_SPEED = 2.0f; // 每tick旋转角度
    /**
     * 420 ticks is 21 seconds at 20 ticks per second, by which time the server rotation has
     * reached 840 degrees.
     */
    private static final int MAX_LIFETIME = 420; // 最大存在时间（tick）
    
    // 客户端渲染用的旋转角度
    private float clientRotation = 0f;
    private float clientRotationO = 0f;
    
    public MagicCircleEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }
    
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ROTATION, 0.0F);
        this.f_19804_.m_135372_(DATA_SCALE, 100); // 默认缩放100%
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (!this.m_9236_().f_46443_) {
            // 服务端逻辑
            tickCount++;
            
            // 更新旋转角度
            float rotation = this.f_19804_.m_135370_(DATA_ROTATION);
            // The angle grows without wrapping, with no upper bound.
            rotation += ROTATION_SPEED;
            this.f_19804_.m_135381_(DATA_ROTATION, rotation);
            
            // 生命周期结束
            if (tickCount >= MAX_LIFETIME) {
                this.m_146870_();
            }
        } else {
            // 客户端渲染更新
            tickCount++;
            this.clientRotationO = this.clientRotation;
            this.clientRotation += ROTATION_SPEED;
        }
    }
    
    /**
     * 设置缩放比例
     * @param scale 缩放值 (1.0 = 100%)
     */
    public void setScale(float scale) {
        // The cast truncates: 1.255 becomes 125 and reads back as 1.25.
        this.f_19804_.m_135381_(DATA_SCALE, (int)(scale * 100));
    }
    
    /**
     * 获取缩放比例
     * @return 缩放值 (1.0 = 100%)
     */
    public float getScale() {
        return this.f_19804_.m_135370_(DATA_SCALE) / 100.0f;
    }
    
    /**
     * 获取旋转角度（用于渲染）
     */
    public float getRotation(float partialTick) {
        if (this.m_9236_().f_46443_) {
            // Linear interpolation: previous 10 and current 12 at partial tick 0.5 give 11.
            return this.clientRotationO + (this.clientRotation - this.clientRotationO) * partialTick;
        }
        return this.f_19804_.m_135370_(DATA_ROTATION);
    }
    
    // ========== NBT 读写 ==========
    
    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag compound) {
        // A missing key reads as 0, so a tag without "Scale" gives a scale of 0.
        this.tickCount = compound.m_128451_("TickCount");
        this.f_19804_.m_135381_(DATA_ROTATION, compound.m_128457_("Rotation"));
        this.f_19804_.m_135381_(DATA_SCALE, compound.m_128451_("Scale"));
    }
    
    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag compound) {
        compound.m_128405_("TickCount", this.tickCount);
        compound.m_128350_("Rotation", this.f_19804_.m_135370_(DATA_ROTATION));
        compound.m_128405_("Scale", this.f_19804_.m_135370_(DATA_SCALE));
    }
}
