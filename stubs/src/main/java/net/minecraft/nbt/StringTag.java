// Stand-in for Minecraft: StringTag, a string element of an NBT list.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public StringTag m_6426_() { // copy
        return this;
    }

    @Override
    public String toString() {
        return value;
    }
}
