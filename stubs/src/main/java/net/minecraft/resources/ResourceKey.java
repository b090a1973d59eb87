// Stand-in for Minecraft: ResourceKey, only what the mod calls.
package net.minecraft.resources;

public class ResourceKey<T> {
    public net.minecraft.resources.ResourceLocation m_135782_() { return null; } // location
}
