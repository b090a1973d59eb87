/*
 * Assigns the mod's blocks to vanilla block tags during data generation, writing tag files through
 * the Forge BlockTagsProvider under the origincore namespace. m_6577_ is the overridden method.
 * Each of its statements passes one BlockTags constant to m_206424_ and chains m_255245_ once for
 * each block added.
 */
package com.veltatec.origin.data;

import com.veltatec.origin.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagGen extends BlockTagsProvider {
    public ModBlockTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                          @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "origincore", existingFileHelper);
    }



    @Override
    protected void m_6577_(HolderLookup.Provider provider) {

        m_206424_(BlockTags.f_144282_)
                .m_255245_(ModBlocks.MOYING.get())
                .m_255245_(ModBlocks.XIAJIEK.get())
                .m_255245_(ModBlocks.GUANGYAOK_LOG.get())
                .m_255245_(ModBlocks.GUANGYAOK.get())
                .m_255245_(ModBlocks.YINGK.get());

        m_206424_(BlockTags.f_144286_)
                .m_255245_(ModBlocks.GUANGYAOK_LOG.get());

        m_206424_(BlockTags.f_144285_)
                .m_255245_(ModBlocks.GUANGYAOK.get());

        m_206424_(BlockTags.f_144284_)
                .m_255245_(ModBlocks.MOYING.get())
                .m_255245_(ModBlocks.XIAJIEK.get());

        m_206424_(BlockTags.f_144283_)
                .m_255245_(ModBlocks.OFLAWN.get())
                .m_255245_(ModBlocks.OFSOLP.get());

        // GUANGYAOK and GUANGYAOK_LOG end up in three tags each and MOYING and XIAJIEK in two.
        // ALTAR, which gets a model in ModBlockModelGen, is added to none, so moving a block
        // between tags means editing every chain that names it.
        m_206424_(BlockTags.f_13106_)
                .m_255245_(ModBlocks.GUANGYAOK.get())
                .m_255245_(ModBlocks.GUANGYAOK_LOG.get());

    }

}
