// Stand-in for Forge: Event, only what the mod calls.
package net.minecraftforge.eventbus.api;

public abstract class Event {
}
