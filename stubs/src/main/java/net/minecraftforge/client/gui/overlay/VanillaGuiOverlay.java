// Stand-in for Forge: VanillaGuiOverlay, only what the mod calls.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    ;
}
