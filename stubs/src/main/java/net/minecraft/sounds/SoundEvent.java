// Stand-in for Minecraft: SoundEvent, only what the mod calls.
package net.minecraft.sounds;

public class SoundEvent {
    public net.minecraft.resources.ResourceLocation m_11660_() { return null; } // getLocation
}
