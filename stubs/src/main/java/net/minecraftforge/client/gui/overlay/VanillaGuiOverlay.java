// Stand-in for Forge: VanillaGuiOverlay, ids of vanilla HUD layers.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    BOSS_EVENT_PROGRESS("boss_event_progress"),
    /**
     * Only two of Forge's vanilla overlays are listed.
     */
    PLAYER_LIST("player_list");

    private final ResourceLocation id;

    VanillaGuiOverlay(String id) { this.id = new ResourceLocation(id); }

    public ResourceLocation id() { return id; }
}
