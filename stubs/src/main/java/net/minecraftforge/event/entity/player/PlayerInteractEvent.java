// Stand-in for Forge: PlayerInteractEvent, posted when a player right clicks a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    public InteractionHand getHand() { return hand; }

    public Level getLevel() { return getEntity().m_9236_(); }

    /** Before the held item is used on the block; DENY keeps the item from being used. */
    public static class RightClickBlock extends PlayerInteractEvent {
        private Result useItem = Result.DEFAULT;

        /**
         * No position, face or useBlock result here, unlike Forge.
         */
        public RightClickBlock(Player player, InteractionHand hand) { super(player, hand); }

        public Result getUseItem() { return useItem; }

        public void setUseItem(Result result) { useItem = result; }

        @Override
        public boolean isCancelable() { return true; }
    }
}
