// Stand-in for Minecraft: TagKey, only what the mod calls.
package net.minecraft.tags;

public class TagKey<T> {
    public static net.minecraft.tags.TagKey m_203882_(net.minecraft.resources.ResourceKey a0, net.minecraft.resources.ResourceLocation a1) { return null; } // create
}
