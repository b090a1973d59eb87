/*
 * Item that, on the server, asks m_19907_ for a hit within 20.0 of the player. When the hit is a
 * block, it spawns a CustomBoss centred on top of that block and starts this item's cooldown.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Enitiy.CustomBoss;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.origincore;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Bubbleboss extends Item {
    public Bubbleboss(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            // A range of 20.0 caps how far away the spawn block can be; a hit of any type other
            // than BLOCK skips the spawn and the stack update entirely.
            HitResult hitResult = player.m_19907_(20.0D, 1.0F, false);

            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos blockPos = ((BlockHitResult) hitResult).m_82425_();

                if (ModEnitiyRegister.CUSTOM_BOSS.isPresent() && blockPos != null) {
                    CustomBoss myCustomBossEntity = ModEnitiyRegister.CUSTOM_BOSS.get().m_20615_(level);
                    if (myCustomBossEntity != null) {
                        // Adding 0.5 on x and z centres the boss on the block, and adding 1 on y
                        // places it on the block's upper face; for example, a hit at (10, 64, -3)
                        // spawns the boss at (10.5, 65, -2.5).
                        myCustomBossEntity.m_6034_(blockPos.m_123341_() + 0.5D, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5D);
                        level.m_7967_(myCustomBossEntity);
                        // The 60 passed to m_41524_ is set only after a successful m_7967_, and
                        // only for this item.
                        player.m_36335_().m_41524_(this, 60);
                    }
                } else {
                    origincore.LOGGER.warn("Failed to summon CustomBoss: EntityType not registered or no block selected");
                }

                // This runs for every block hit, whether or not a boss was spawned: m_41622_ is
                // applied with amount 1 to the held stack, with m_21190_(hand) as its callback.
                ItemStack stack = player.m_21120_(hand);
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
                return InteractionResultHolder.m_19090_(stack);
            }
        }
        // The client side, or a hit that is not a block, returns m_19098_ with the held stack.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

}
