// Stand-in for Forge: BlockTagsProvider, only what the mod calls.
package net.minecraftforge.common.data;

public abstract class BlockTagsProvider extends net.minecraft.data.tags.TagsProvider<net.minecraft.world.level.block.Block> {
}
