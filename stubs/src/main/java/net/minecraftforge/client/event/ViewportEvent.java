// Stand-in for Forge: ViewportEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class ViewportEvent {
}
