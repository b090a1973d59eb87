// Stand-in for Forge: IGuiOverlay, one HUD layer drawn each frame.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
    /** gui is Forge's HUD object; the host has none and passes null. */
    void render(Object gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
