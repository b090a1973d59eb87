// Stand-in for Minecraft: TagKey, a named tag of one registry.
package net.minecraft.tags;

public final class TagKey<T> {
    private final net.minecraft.resources.ResourceKey<?> registry;
    private final net.minecraft.resources.ResourceLocation location;

    private TagKey(net.minecraft.resources.ResourceKey<?> registry, net.minecraft.resources.ResourceLocation location) { this.registry = registry; this.location = location; }
    /**
     * A new key each call here, unlike Minecraft, which interns tag keys, so equal keys can differ
     * by ==.
     */
    public static <T> TagKey<T> m_203882_(net.minecraft.resources.ResourceKey<?> registry, net.minecraft.resources.ResourceLocation location) { return new TagKey<>(registry, location); } // create
    public net.minecraft.resources.ResourceLocation location() { return location; }
    @Override public boolean equals(Object o) { return o instanceof TagKey<?> t && t.registry == registry && t.location.equals(location); }
    @Override public int hashCode() { return location.hashCode(); }
    @Override public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
