// Stand-in for Minecraft: DimensionDataStorage, a level's SavedData by name (kept in memory).
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
    private final java.util.Map<String, net.minecraft.world.level.saveddata.SavedData> cache = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends net.minecraft.world.level.saveddata.SavedData> T m_164861_(java.util.function.Function<net.minecraft.nbt.CompoundTag, T> load, java.util.function.Supplier<T> create, String name) { // computeIfAbsent
        // Never calls load, unlike Minecraft.
        return (T) cache.computeIfAbsent(name, n -> create.get());
    }
}
