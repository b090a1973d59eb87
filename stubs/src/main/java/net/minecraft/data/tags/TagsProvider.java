// Stand-in for Minecraft: TagsProvider, only what the mod calls.
package net.minecraft.data.tags;

public abstract class TagsProvider<T> {
    public net.minecraft.data.tags.TagsProvider.TagAppender m_206424_(net.minecraft.tags.TagKey a0) { return null; } // tag
    public void m_6577_(net.minecraft.core.HolderLookup.Provider a0) {  } // addTags
    public static class TagAppender<T> {
    }
}
