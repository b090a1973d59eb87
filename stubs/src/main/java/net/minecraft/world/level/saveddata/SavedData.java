// Stand-in for Minecraft: SavedData, per-level data written to NBT.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    public abstract net.minecraft.nbt.CompoundTag m_7176_(net.minecraft.nbt.CompoundTag tag); // save
    /**
     * Does nothing here; Minecraft marks the data for saving.
     */
    public void m_77762_() { } // setDirty
}
