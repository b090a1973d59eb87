// Stand-in for Minecraft: GuiGraphics, records fills, blits and strings (at their posed screen position) into RenderSystem.DRAWN.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector4f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    private String at(int x, int y) {
        Vector4f v = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0, 1));
        return Math.round(v.x) + "," + Math.round(v.y);
    }
    private static String color(int argb) { return String.format("#%08X", argb); }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) { RenderSystem.record("fill " + at(x0, y0) + " to " + at(x1, y1) + " " + color(color)); } // fill
    public void m_280024_(int x0, int y0, int x1, int y1, int from, int to) { RenderSystem.record("gradient " + at(x0, y0) + " to " + at(x1, y1) + " " + color(from) + " > " + color(to)); } // fillGradient
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { // drawString
        RenderSystem.record("text \"" + text + "\" at " + at(x, y) + " " + color(color));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }
    public void m_280137_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true); } // drawCenteredString
    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.getString(), x, y, color); } // drawCenteredString
    /**
     * Ignores the UV and texture size that the game samples with; only the target rectangle is
     * recorded.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) { // blit
        RenderSystem.record("blit " + texture + " at " + at(x, y) + " to " + at(x + width, y + height));
    }
    public PoseStack m_280168_() { return pose; } // pose
    /**
     * Does nothing, since each call is recorded at once; the game's flush draws the batched
     * buffers.
     */
    public void m_280262_() { } // flush
}
