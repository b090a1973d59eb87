// Stand-in for Minecraft: SavedData, per-level data written to NBT and marked dirty on change.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    private boolean dirty;

    public abstract net.minecraft.nbt.CompoundTag m_7176_(net.minecraft.nbt.CompoundTag tag); // save
    public void m_77762_() { dirty = true; } // setDirty
    public boolean isDirty() { return dirty; }
}
