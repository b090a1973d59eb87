// Stand-in for Minecraft: Packet, a message for a packet listener.
package net.minecraft.network.protocol;

/**
 * Has no write or handle methods, unlike the real Packet interface.
 */
public interface Packet<T> {
}
