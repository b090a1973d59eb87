// Stand-in for Minecraft: UseOnContext, a player using an item on a block face.
package net.minecraft.world.item.context;

public class UseOnContext {
    private final net.minecraft.world.entity.player.Player player;
    private final net.minecraft.world.InteractionHand hand;
    private final net.minecraft.world.phys.BlockHitResult hit;

    public UseOnContext(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) { this.player = player; this.hand = hand; this.hit = hit; }
    public net.minecraft.world.entity.player.Player m_43723_() { return player; } // getPlayer
    public net.minecraft.world.level.Level m_43725_() { return player.m_9236_(); } // getLevel
    public net.minecraft.core.BlockPos m_8083_() { return hit.m_82425_(); } // getClickedPos
    public net.minecraft.core.Direction getClickedFace() { return hit.m_82434_(); }
    public net.minecraft.world.item.ItemStack getItemInHand() { return player.m_21120_(hand); }
}
