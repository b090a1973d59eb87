// Stand-in for Forge: NamedGuiOverlay, a HUD overlay by its id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) { }
