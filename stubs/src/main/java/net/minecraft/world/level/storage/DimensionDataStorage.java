// Stand-in for Minecraft: DimensionDataStorage, only what the mod calls.
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
    public net.minecraft.world.level.saveddata.SavedData m_164861_(java.util.function.Function a0, java.util.function.Supplier a1, java.lang.String a2) { return null; } // computeIfAbsent
}
