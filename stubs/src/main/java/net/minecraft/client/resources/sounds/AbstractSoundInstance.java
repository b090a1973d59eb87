// Stand-in for Minecraft: AbstractSoundInstance, only what the mod calls.
package net.minecraft.client.resources.sounds;

public abstract class AbstractSoundInstance implements SoundInstance {
    public float f_119573_; // volume
    public float f_119574_; // pitch
    public double f_119575_; // x
    public double f_119576_; // y
    public double f_119577_; // z
    public boolean f_119578_; // looping
    public int f_119579_; // delay
    public net.minecraft.client.resources.sounds.SoundInstance.Attenuation f_119580_; // attenuation
    public boolean f_119582_; // relative
}
