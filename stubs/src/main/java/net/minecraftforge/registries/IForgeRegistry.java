// Stand-in for Forge: IForgeRegistry, one registry table (id <-> value), filled by the host and by RegisterEvent.
package net.minecraftforge.registries;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    /** Every registry in creation order, which is the order the start fires RegisterEvent in. */
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    private final ResourceKey<?> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    IForgeRegistry(ResourceKey<?> key) {
        this.key = key;
        ALL.add(this);
    }

    /** The registry of this key, created on first use. */
    @SuppressWarnings("unchecked")
    static <V> IForgeRegistry<V> of(ResourceKey<?> key) {
        for (IForgeRegistry<?> r : ALL) if (r.key == key) return (IForgeRegistry<V>) r;
        return new IForgeRegistry<>(key);
    }

    public ResourceKey<?> getRegistryKey() { return key; }

    public <T extends V> T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /**
     * An id without a namespace gets minecraft here, where Forge adds the active mod's id.
     */
    public <T extends V> T register(String id, T value) { return register(new ResourceLocation(id), value); }

    /**
     * An unknown id gives null, where Forge's defaulted registries such as blocks and items return
     * their default value.
     */
    public V getValue(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(V value) { return byValue.get(value); }


    public Collection<V> getValues() { return byId.values(); }

    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        byId.forEach((id, v) -> out.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(key, id), v)));
        return out;
    }
}
