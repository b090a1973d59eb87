// Stand-in for Forge: RenderGuiOverlayEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class RenderGuiOverlayEvent {
}
