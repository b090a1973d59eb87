/*
 * Generates the blockstate, block model and block item model for eight origincore blocks during
 * data generation. registerStatesAndModels passes each block from ModBlocks to
 * registerBlockModelAndItem, which hands it to the Forge provider helpers.
 */
package com.veltatec.origin.data;

import com.veltatec.origin.block.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModBlockModelGen extends BlockStateProvider {

    public ModBlockModelGen(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "origincore", exFileHelper);
    }


    @Override
    protected void registerStatesAndModels() {

        registerBlockModelAndItem(ModBlocks.GUANGYAOK.get());
        registerBlockModelAndItem(ModBlocks.GUANGYAOK_LOG.get());
        registerBlockModelAndItem(ModBlocks.YINGK.get());
        registerBlockModelAndItem(ModBlocks.MOYING.get());
        registerBlockModelAndItem(ModBlocks.XIAJIEK.get());
        registerBlockModelAndItem(ModBlocks.OFLAWN.get());
        registerBlockModelAndItem(ModBlocks.OFSOLP.get());


        registerBlockModelAndItem(ModBlocks.ALTAR.get());



            // 原木
            ResourceLocation endis_log_top = new ResourceLocation("origincore", "block/stripped_ebony_log_top");



    }




    /**
     * cubeAll builds a model showing one texture on all six faces, taken from block/<registry
     * name>. simpleBlockWithItem writes a single-variant blockstate and an item model that both
     * use that model.
     */
    public void registerBlockModelAndItem(Block block) {
        simpleBlockWithItem(block, cubeAll(block));
    }


}
