// Stand-in for Forge: BlockTagsProvider writes data/<ns>/tags/blocks/<tag>.json.
package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockTagsProvider extends IntrinsicHolderTagsProvider<Block> {
    /**
     * modId and existingFileHelper go unused here; Forge checks referenced tags with the helper.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                             String modId, ExistingFileHelper existingFileHelper) {
        super(output, "blocks", lookupProvider, ForgeRegistries.BLOCKS::getKey);
    }
}
