/*
 * Defines a crop block whose growth stage is the integer property age, from 0 to 6, supplied
 * through overrides of CropBlock members; its seed item is ModItems.GUANG.
 */
package com.veltatec.origin.block.custom;

import com.veltatec.origin.item.ModItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BlueberryCropBlock extends CropBlock {

    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age",0,6);

    public BlueberryCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    protected ItemLike m_6404_(){
    //作物对应的种子物品
        return ModItems.GUANG.get();
    }

    public IntegerProperty m_7959_() {
        return AGE;
    }

    /**
     * Kept equal to the top of AGE's range, 6.
     */
    public int m_7419_() {
    //最大生长阶段
        return 6;
    }

    /**
     * Registers AGE in the state definition so each block state carries an age value.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }
}
