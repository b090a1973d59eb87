// Stand-in for Minecraft: MobEffectInstance, an effect with amplifier and a duration that counts down (-1 = infinite).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }

    public MobEffect m_19544_() { return effect; } // getEffect
    public int m_19564_() { return amplifier; } // getAmplifier
    public int m_19557_() { return duration; } // getDuration
    @Override public String toString() { return net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getKey(effect) + " x" + (amplifier + 1) + ", " + duration + " ticks"; }

    /**
     * A weaker but longer instance is dropped here, where vanilla keeps it as a hidden effect that
     * takes over once this one runs out.
     */
    public boolean m_19558_(MobEffectInstance other) { // update: a stronger or longer instance replaces this one
        boolean changed = false;
        if (other.amplifier > amplifier || other.amplifier == amplifier && longer(other)) {
            amplifier = other.amplifier; duration = other.duration; changed = true;
        }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient; visible = other.visible; showIcon = other.showIcon; changed = true;
        }
        return changed;
    }

    private boolean longer(MobEffectInstance o) { return duration != -1 && (o.duration == -1 || o.duration > duration); }

    public boolean tick(LivingEntity entity) { // one tick; false once it has run out
        if (duration == -1 || duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (duration > 0) duration--;
        }
        return duration == -1 || duration > 0;
    }
}
