// Stand-in for Minecraft: Options, the client settings the mod reads.
package net.minecraft.client;

public class Options {
    public int renderDistance = 12;

    public int m_193772_() { return renderDistance; } // getEffectiveRenderDistance
}
