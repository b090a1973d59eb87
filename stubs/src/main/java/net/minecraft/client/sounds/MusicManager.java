// Stand-in for Minecraft: MusicManager, only what the mod calls.
package net.minecraft.client.sounds;

public class MusicManager {
    public void m_120186_() {  } // stopPlaying
}
