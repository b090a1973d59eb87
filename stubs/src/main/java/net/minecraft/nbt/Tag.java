// Stand-in for Minecraft: Tag, an NBT compound or list.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_(); // copy
}
