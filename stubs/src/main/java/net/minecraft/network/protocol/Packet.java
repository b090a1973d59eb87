// Stand-in for Minecraft: Packet, only what the mod calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
