// Stand-in for Minecraft: TickableSoundInstance, only what the mod calls.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    default void m_7788_() {  } // tick
    default boolean m_7801_() { return false; } // isStopped
}
