// Stand-in for Forge: TickEvent, only what the mod calls.
package net.minecraftforge.event;

public class TickEvent {
}
