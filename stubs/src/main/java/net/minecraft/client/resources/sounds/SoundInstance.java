// Stand-in for Minecraft: SoundInstance, only what the mod calls.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    public static net.minecraft.util.RandomSource m_235150_() { return null; } // createUnseededRandom
    public enum Attenuation {
        ;
    }
}
