// Stand-in for Minecraft: Options, only what the mod calls.
package net.minecraft.client;

public class Options {
    public int m_193772_() { return 0; } // getEffectiveRenderDistance
}
