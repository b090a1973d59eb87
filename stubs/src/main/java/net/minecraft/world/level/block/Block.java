// Stand-in for Minecraft: Block, only what the mod calls.
package net.minecraft.world.level.block;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour implements net.minecraft.world.level.ItemLike {
    public void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder a0) {  } // createBlockStateDefinition
}
