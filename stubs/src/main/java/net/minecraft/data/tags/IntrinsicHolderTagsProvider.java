// Stand-in for Minecraft: IntrinsicHolderTagsProvider, only what the mod calls.
package net.minecraft.data.tags;

public class IntrinsicHolderTagsProvider {
    public static class IntrinsicTagAppender<T> {
        public net.minecraft.data.tags.IntrinsicHolderTagsProvider.IntrinsicTagAppender m_255245_(java.lang.Object a0) { return null; } // add
    }
}
