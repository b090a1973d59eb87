// Stand-in for Minecraft: Tag, only what the mod calls.
package net.minecraft.nbt;

public interface Tag {
}
