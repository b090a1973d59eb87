// Stand-in for Minecraft: Minecraft, only what the mod calls.
package net.minecraft.client;

public class Minecraft {
    public static boolean f_91002_; // ON_OSX
    public net.minecraft.client.gui.Font f_91062_; // font
    public net.minecraft.client.renderer.GameRenderer f_91063_; // gameRenderer
    public net.minecraft.client.Options f_91066_; // options
    public net.minecraft.client.multiplayer.ClientLevel f_91073_; // level
    public net.minecraft.client.player.LocalPlayer f_91074_; // player
    public net.minecraft.client.gui.screens.Screen f_91080_; // screen
    public net.minecraft.client.gui.screens.worldselection.WorldOpenFlows m_231466_() { return null; } // createWorldOpenFlows
    public static net.minecraft.client.Minecraft m_91087_() { return null; } // getInstance
    public net.minecraft.client.server.IntegratedServer m_91092_() { return null; } // getSingleplayerServer
    public net.minecraft.client.renderer.texture.TextureManager m_91097_() { return null; } // getTextureManager
    public net.minecraft.server.packs.resources.ResourceManager m_91098_() { return null; } // getResourceManager
    public net.minecraft.client.sounds.SoundManager m_91106_() { return null; } // getSoundManager
    public com.mojang.blaze3d.platform.Window m_91268_() { return null; } // getWindow
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() { return null; } // getEntityRenderDispatcher
    public com.mojang.blaze3d.pipeline.RenderTarget m_91385_() { return null; } // getMainRenderTarget
    public net.minecraft.client.sounds.MusicManager m_91397_() { return null; } // getMusicManager
}
