// Stand-in for Minecraft: BlockItem, an item that places its block (Forge's EntityPlaceEvent can refuse it).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final net.minecraft.world.level.block.Block block;

    public BlockItem(net.minecraft.world.level.block.Block block, Properties p) { super(p); this.block = block; block.item = this; }
    @Override public String getDescriptionId() { return block.getDescriptionId(); }
    @Override public InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext ctx) { // useOn: place in the clicked block if it is air, else against the clicked face
        net.minecraft.world.level.Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        Vec3i n = ctx.getClickedFace().m_122436_();
        if (!level.m_8055_(pos).m_60795_()) pos = pos.m_7918_(n.m_123341_(), n.m_123342_(), n.m_123343_());
        BlockState old = level.m_8055_(pos);
        // This stub replaces only air and places the block's default state. The game asks the
        // block for its placement state and lets replaceable blocks give way.
        if (!old.m_60795_() || !level.setBlock(pos, block.defaultBlockState())) return InteractionResult.FAIL;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.EntityPlaceEvent(level, ctx.m_43723_()))) {
            level.setBlock(pos, old);
            return InteractionResult.FAIL;
        }
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_7500_()) ctx.getItemInHand().m_41774_(1);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
