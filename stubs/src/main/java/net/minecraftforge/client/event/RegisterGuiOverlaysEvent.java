// Stand-in for Forge: RegisterGuiOverlaysEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class RegisterGuiOverlaysEvent {
}
