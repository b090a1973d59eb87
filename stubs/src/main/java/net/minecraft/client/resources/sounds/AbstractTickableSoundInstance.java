// Stand-in for Minecraft: AbstractTickableSoundInstance, only what the mod calls.
package net.minecraft.client.resources.sounds;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {
    public void m_119609_() {  } // stop
}
