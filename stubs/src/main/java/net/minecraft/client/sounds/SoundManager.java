// Stand-in for Minecraft: SoundManager, only what the mod calls.
package net.minecraft.client.sounds;

public class SoundManager {
    public void m_120367_(net.minecraft.client.resources.sounds.SoundInstance a0) {  } // play
    public void m_120386_(net.minecraft.resources.ResourceLocation a0, net.minecraft.sounds.SoundSource a1) {  } // stop
}
