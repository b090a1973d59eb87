// Stand-in for Minecraft: ListTag, a list of NBT tags.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed element types; the real ListTag throws when a different type is added.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int index) { // getCompound
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public ListTag m_6426_() { // copy
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.m_6426_());
        return copy;
    }
}
