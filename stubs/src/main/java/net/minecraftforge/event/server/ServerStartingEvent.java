// Stand-in for Forge: ServerStartingEvent, posted before the server's first tick.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
