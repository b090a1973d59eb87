// Stand-in for Minecraft: SimpleSoundInstance, a one-shot sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, boolean relative) {
        super(sound, source, SoundInstance.m_235150_());
        this.f_119573_ = volume; this.f_119574_ = pitch; this.f_119582_ = relative;
        if (relative) this.f_119580_ = SoundInstance.Attenuation.NONE;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) { return new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, true); } // forUI
}
