// Stand-in for Minecraft: AbstractTexture, a texture known by its GL id (counted, no pixels).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.GlStateManager;

public abstract class AbstractTexture {
    private int id = -1;

    public int m_117963_() { if (id == -1) id = GlStateManager._genTexture(); return id; } // getId
}
