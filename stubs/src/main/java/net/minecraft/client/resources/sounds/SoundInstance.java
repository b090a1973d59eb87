// Stand-in for Minecraft: SoundInstance, a sound to play: its id, category and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation getLocation();
    SoundSource getSource();
    float getVolume();
    boolean isLooping();

    static RandomSource m_235150_() { return RandomSource.m_216335_(System.nanoTime()); } // createUnseededRandom

    enum Attenuation { NONE, LINEAR }
}
