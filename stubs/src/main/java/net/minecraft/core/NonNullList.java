// Stand-in for Minecraft: NonNullList, only what the mod calls.
package net.minecraft.core;

public class NonNullList<E> {
}
