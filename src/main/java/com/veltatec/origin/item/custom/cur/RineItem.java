/*
 * Makes RineItem a Curios item that adds two translated tooltip lines and heals a server player
 * wearing it on a fixed tick interval. A Forge event handler also doubles incoming hurt damage, at
 * a small random chance, for any player who has one equipped.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RineItem extends Item implements ICurioItem {
    public RineItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        list.add(LocalUtil.returnner("rine.rine1"));
        list.add(LocalUtil.returnner("rine.rine2"));
        super.m_7373_(timestack ,pLevel, list, flag);
    }

    // 每10秒恢复20%生命值
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if(slotContext.entity() instanceof ServerPlayer player) {
            // Fires when f_19797_ is a multiple of 200; the amount is 0.20 of m_21233_, so for
            // example 0.20 * 40 = 8.0 is passed to m_5634_.
            if(player.f_19797_ % 200 == 0) {
                float healAmount = player.m_21233_() * 0.20f;
                player.m_5634_(healAmount);
            }
        }
    }

    /**
     * The annotation registers this class on the Forge event bus, so onLivingHurt runs for every
     * LivingHurtEvent, not only when a Rine curio ticks.
     */
    @Mod.EventBusSubscriber
    public static class RineEventHandler {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event.getEntity() instanceof Player player) {
                // 检查玩家是否装备了RineItem
                CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
                    boolean hasRine = handler.findFirstCurio(stack -> stack.m_41720_() instanceof RineItem).isPresent();
                    // The random draw happens only once a Rine is found; a draw below 0.05f
                    // doubles the event amount, for example 6.0 becomes 12.0.
                    if (hasRine && player.m_217043_().m_188501_() < 0.05f) {
                            event.setAmount(event.getAmount() * 2.0f);
                    }
                });
            }
        }
    }

}
