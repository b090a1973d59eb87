// Stand-in for Minecraft: MusicManager; the stand-in picks no background music, stopPlaying stops any music-category sound.
package net.minecraft.client.sounds;

import net.minecraft.sounds.SoundSource;

public class MusicManager {
    private final SoundManager soundManager;

    public MusicManager(SoundManager soundManager) { this.soundManager = soundManager; }

    public void m_120186_() { soundManager.m_120386_(null, SoundSource.MUSIC); } // stopPlaying
}
