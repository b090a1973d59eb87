// Stand-in for Minecraft: Minecraft, the client singleton: window, camera, renderers, textures, sounds, font; the start sets level, player and server.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;
    public static final boolean f_91002_ = System.getProperty("os.name", "").toLowerCase().contains("mac"); // ON_OSX
    public final Font f_91062_ = new Font(); // font
    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public final Options f_91066_ = new Options(); // options
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public Screen f_91080_; // screen
    public IntegratedServer singleplayerServer;
    public final Camera camera = new Camera();
    public final ParticleEngine particleEngine = new ParticleEngine();
    /**
     * Fixed size and GUI scale, where the game's window follows the display and options.
     */
    private final Window window = new Window(1920, 1080, 3);
    private final RenderTarget mainRenderTarget = new TextureTarget(1920, 1080, true, f_91002_);
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = ResourceManager.classpath("assets");
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(soundManager);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(camera);

    /**
     * Creates the client on first call, unlike the game, where the instance already exists before
     * callers ask.
     */
    public static Minecraft m_91087_() { if (instance == null) instance = new Minecraft(); return instance; } // getInstance

    /** Host: opens a screen (null closes it) at the GUI-scaled window size. */
    public void setScreen(Screen screen) {
        // Only stores and sizes the screen; the game also tells the old screen it was removed and
        // swaps a null for the title screen when no level is loaded.
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    public WorldOpenFlows m_231466_() { return new WorldOpenFlows(); } // createWorldOpenFlows
    public IntegratedServer m_91092_() { return singleplayerServer; } // getSingleplayerServer
    public TextureManager m_91097_() { return textureManager; } // getTextureManager
    public ResourceManager m_91098_() { return resourceManager; } // getResourceManager
    public SoundManager m_91106_() { return soundManager; } // getSoundManager
    public Window m_91268_() { return window; } // getWindow
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher
    public RenderTarget m_91385_() { return mainRenderTarget; } // getMainRenderTarget
    public MusicManager m_91397_() { return musicManager; } // getMusicManager
}
