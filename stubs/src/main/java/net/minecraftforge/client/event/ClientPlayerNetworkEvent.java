// Stand-in for Forge: ClientPlayerNetworkEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
}
