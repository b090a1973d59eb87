/*
 * Stops building and mining in the dimension TeleportationItem.MINING_WORLD_DIMENSION. There,
 * using a block or bucket item on a right-clicked block is denied, block breaking and player block
 * placing are cancelled, and break-speed events are cancelled. Each handler first checks the
 * event's level with isMiningDimension and does nothing in any other level.
 */
package com.veltatec.origin;

import com.veltatec.origin.item.custom.TeleportationItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OCEvent {
	private static boolean isMiningDimension(LevelAccessor level) {
		// The dimension key is compared by reference. A LevelAccessor that is not a Level counts
		// as outside the dimension.
		return level instanceof Level mcLevel && mcLevel.m_46472_() == TeleportationItem.MINING_WORLD_DIMENSION;
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (!isMiningDimension(event.getLevel())) return;
		Player player = event.getEntity();
		InteractionHand hand = event.getHand();
		ItemStack heldStack = player.m_21120_(hand);
		if (heldStack.m_41720_() instanceof BlockItem
				|| heldStack.m_41720_() instanceof BucketItem) {
			// Only item use is denied. setUseBlock is left untouched, so the clicked block's own
			// interaction follows its default.
			event.setUseItem(Event.Result.DENY);
		}
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!isMiningDimension(event.getLevel())) return;
		// Cancels whatever the breaker is, unlike placement, which is filtered to players.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		// 只拦截玩家放置，允许怪物和其他实体放置方块
		if (!(event.getEntity() instanceof Player)) return;
		if (!isMiningDimension(event.getLevel())) return;
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		if (!isMiningDimension(event.getEntity().m_9236_())) return;
		// Cancelled together with BreakEvent, so mining is stopped both at the break-speed stage
		// and at the break itself.
		event.setCanceled(true);
	}
}
