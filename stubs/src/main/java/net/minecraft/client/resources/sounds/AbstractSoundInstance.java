// Stand-in for Minecraft: AbstractSoundInstance, a sound event with volume, pitch, position and looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Unlike Minecraft, random is ignored, no sound variant is resolved, and getVolume returns the
 * bare field.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    protected float f_119573_ = 1.0F; // volume
    protected float f_119574_ = 1.0F; // pitch
    protected double f_119575_; // x
    protected double f_119576_; // y
    protected double f_119577_; // z
    protected boolean f_119578_; // looping
    protected int f_119579_; // delay
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR; // attenuation
    protected boolean f_119582_; // relative

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.location = sound.m_11660_();
        this.source = source;
    }

    public ResourceLocation getLocation() { return location; }
    public SoundSource getSource() { return source; }
    public float getVolume() { return f_119573_; }
    public boolean isLooping() { return f_119578_; }
    public String toString() { return String.format("%s (%s, volume %.3f, pitch %.2f%s)", location, source.name().toLowerCase(), f_119573_, f_119574_, f_119578_ ? ", looping" : ""); }
}
