// Stand-in for Forge: ClientPlayerNetworkEvent, posted when the client player logs in, logs out or is recreated.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * These carry no player or connection, unlike Forge's, which expose both.
 */
public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }

    public static class Clone extends ClientPlayerNetworkEvent {
    }
}
