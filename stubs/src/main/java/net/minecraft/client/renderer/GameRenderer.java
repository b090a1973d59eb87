// Stand-in for Minecraft: GameRenderer, holds the current post effect and the built-in position-color shader.
package net.minecraft.client.renderer;

import java.io.IOException;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("minecraft:position_color");
    private PostChain postEffect;

    public void m_109086_() { if (postEffect != null) postEffect.close(); postEffect = null; } // shutdownEffect
    public void m_109128_(ResourceLocation location) { // loadEffect
        m_109086_();
        try {
            postEffect = new PostChain(location);
        } catch (IOException e) {
            // Minecraft logs this warning; here it goes to standard output.
            System.out.println("[warn] Failed to load shader: " + location + " (" + e.getMessage() + ")");
        }
    }
    public PostChain m_109149_() { return postEffect; } // currentEffect
    public static ShaderInstance m_172811_() { return POSITION_COLOR; } // getPositionColorShader
}
