// Stand-in for Minecraft: Block, a block type with its state definition and default state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour implements net.minecraft.world.level.ItemLike {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private final BlockState defaultState;
    public net.minecraft.world.item.Item item; // set by the BlockItem that places it

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>();
        m_7926_(b);
        stateDefinition = b.create();
        java.util.Map<Property<?>, Comparable<?>> values = new java.util.LinkedHashMap<>();
        for (Property<?> p : stateDefinition.getProperties()) values.put(p, p.getPossibleValues().iterator().next());
        defaultState = new BlockState(this, values);
    }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { } // createBlockStateDefinition
    public final BlockState defaultBlockState() { return defaultState; }
    @Override public net.minecraft.world.item.Item m_5456_() { return item != null ? item : net.minecraft.world.item.Items.AIR; } // asItem
    public String getDescriptionId() {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }
    /** Host: one random tick of the block at pos; most blocks do nothing. */
    public void randomTick(BlockState state, net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, net.minecraft.util.RandomSource random) { }
}
