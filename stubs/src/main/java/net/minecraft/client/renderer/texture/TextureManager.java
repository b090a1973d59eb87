// Stand-in for Minecraft: TextureManager, only what the mod calls.
package net.minecraft.client.renderer.texture;

public class TextureManager {
    public net.minecraft.client.renderer.texture.AbstractTexture m_118506_(net.minecraft.resources.ResourceLocation a0) { return null; } // getTexture
}
