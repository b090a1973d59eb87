// Stand-in for Minecraft: TickableSoundInstance, ticked by the sound manager while it plays.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_(); // isStopped
    void m_7788_(); // tick
}
