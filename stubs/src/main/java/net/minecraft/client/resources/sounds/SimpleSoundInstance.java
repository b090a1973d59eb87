// Stand-in for Minecraft: SimpleSoundInstance, only what the mod calls.
package net.minecraft.client.resources.sounds;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public static net.minecraft.client.resources.sounds.SimpleSoundInstance m_119755_(net.minecraft.sounds.SoundEvent a0, float a1, float a2) { return null; } // forUI
}
