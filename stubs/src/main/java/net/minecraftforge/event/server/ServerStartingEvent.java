// Stand-in for Forge: ServerStartingEvent, only what the mod calls.
package net.minecraftforge.event.server;

public class ServerStartingEvent {
}
