// Stand-in for Forge: InputEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class InputEvent {
}
