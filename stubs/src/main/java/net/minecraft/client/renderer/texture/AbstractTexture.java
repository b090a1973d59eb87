// Stand-in for Minecraft: AbstractTexture, only what the mod calls.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
    public int m_117963_() { return 0; } // getId
}
