// Stand-in for Minecraft: ListTag, only what the mod calls.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
    public net.minecraft.nbt.CompoundTag m_128728_(int a0) { return null; } // getCompound
}
