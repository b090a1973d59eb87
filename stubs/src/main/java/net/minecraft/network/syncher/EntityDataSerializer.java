// Stand-in for Minecraft: EntityDataSerializer, the value kind of a synched entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
