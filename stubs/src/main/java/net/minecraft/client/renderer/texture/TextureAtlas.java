// Stand-in for Minecraft: TextureAtlas, only what the mod calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlas extends AbstractTexture {
    public static net.minecraft.resources.ResourceLocation f_118259_; // LOCATION_BLOCKS
}
