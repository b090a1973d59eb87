// Stand-in for Minecraft: SoundEvent, a sound known by its id.
package net.minecraft.sounds;

public class SoundEvent {
    private final net.minecraft.resources.ResourceLocation location;

    protected SoundEvent(net.minecraft.resources.ResourceLocation location) { this.location = location; }
    public static SoundEvent m_262824_(net.minecraft.resources.ResourceLocation location) { return new SoundEvent(location); } // createVariableRangeEvent
    public net.minecraft.resources.ResourceLocation m_11660_() { return location; } // getLocation
    @Override public String toString() { return String.valueOf(location); }
}
