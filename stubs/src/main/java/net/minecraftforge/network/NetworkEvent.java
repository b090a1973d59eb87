// Stand-in for Forge: NetworkEvent, only what the mod calls.
package net.minecraftforge.network;

public class NetworkEvent {
}
