// Stand-in for Minecraft: CropBlock, a plant that grows one age stage on random ticks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 7);

    public CropBlock(Properties properties) { super(noCollision(properties)); }
    private static Properties noCollision(Properties p) { p.hasCollision = false; return p; }
    @Override protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AGE); } // createBlockStateDefinition
    public IntegerProperty m_7959_() { return AGE; } // getAgeProperty
    public int m_7419_() { return 7; } // getMaxAge
    protected net.minecraft.world.level.ItemLike m_6404_() { return net.minecraft.world.item.Items.AIR; } // getBaseSeedId: vanilla crops name wheat seeds; the stand-in has none
    public int getAge(BlockState s) { return s.getValue(m_7959_()); }
    /**
     * Always grows a stage; Minecraft needs light 9 and rolls a chance.
     */
    @Override public void randomTick(BlockState state, net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, net.minecraft.util.RandomSource random) {
        if (getAge(state) < m_7419_()) level.setBlock(pos, state.setValue(m_7959_(), getAge(state) + 1));
    }
}
