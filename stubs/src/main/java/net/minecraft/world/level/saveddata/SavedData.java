// Stand-in for Minecraft: SavedData, only what the mod calls.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    public net.minecraft.nbt.CompoundTag m_7176_(net.minecraft.nbt.CompoundTag a0) { return null; } // save
    public void m_77762_() {  } // setDirty
}
