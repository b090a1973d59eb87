// Stand-in for Minecraft: NbtIo, only what the mod calls.
package net.minecraft.nbt;

public class NbtIo {
}
