/*
 * Makes a wearable Curios item that keeps a strong status effect on a server-side player, and,
 * through a static Forge event listener, adds flat damage to every hit its wearer takes. The tick
 * hook and the hurt listener share no state. The listener finds the item by searching the player's
 * curio inventory again on each hurt event.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class TcwvItem extends Item implements ICurioItem {

    public TcwvItem(Properties pProperties) {
        super(pProperties);
    }
    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag){
        list.add(LocalUtil.returnner("tcwv.tcwv1"));
        list.add(LocalUtil.returnner("tcwv.tcwv2"));
        super.m_7373_(timestack, pLevel, list, flag);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (slotContext.entity() instanceof ServerPlayer player) {
            // f_19797_ is used as a tick counter here, so this branch runs once every 600 ticks.
            // The 640-tick duration outlasts that gap by 40 ticks, so the effect is renewed before
            // it can lapse while the item stays worn.
            if(player.f_19797_ %600==0){
                // The arguments are effect, duration in ticks and amplifier; an amplifier of 24
                // shows in game as level 25.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 640,24));
            }
        }
    }

    @Mod.EventBusSubscriber
    public static class TcwvEventHandler {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Hits of zero or less are skipped, so the bonus never turns an empty hit into damage.
            // For example, a 3-point hit on a wearer becomes 8.
            if (event.getEntity() instanceof Player player && event.getAmount() > 0) {
                // 检查玩家是否装备了Tcwv
                CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
                    // Only presence is tested, so wearing two of these items still adds 5 only
                    // once. A player without a curio inventory is left unchanged, because
                    // ifPresent does nothing then.
                    boolean hasTcwv = handler.findFirstCurio(stack ->
                            stack.m_41720_() instanceof TcwvItem
                    ).isPresent();

                    if (hasTcwv) {
                        // 在原伤害基础上额外增加5点
                        event.setAmount(event.getAmount() + 5);
                    }
                });
            }
        }
    }
}
