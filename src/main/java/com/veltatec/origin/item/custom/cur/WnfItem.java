/*
 * While the item is worn by a server-side player, it sets the f_35936_ flag on the object from
 * m_150110_ on every curio tick, then calls m_6885_. Taking it off clears that flag and f_35935_,
 * unless m_7500_ is true.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WnfItem extends Item implements ICurioItem {

    public WnfItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag){
        list.add(LocalUtil.returnner("wnf.wnf1"));
        super.m_7373_(timestack, pLevel, list, flag);
    }
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if(slotContext.entity() instanceof ServerPlayer player){
            // The flag is rewritten on every tick rather than once on equip, so anything else that
            // clears it is undone on the next tick. m_6885_ follows each write.
            player.m_150110_().f_35936_=true;
            player.m_6885_();
        }
    }
    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if(slotContext.entity() instanceof ServerPlayer player){
            // Players for whom m_7500_ is true keep both flags. This is the same check the Dew
            // items use to skip consuming a stack in creative mode.
            if(!player.m_7500_()){
                player.m_150110_().f_35936_=false;
                // f_35935_ is cleared together with f_35936_, so neither flag is left set after
                // removal.
                player.m_150110_().f_35935_=false;
                player.m_6885_();
            }
        }
    }
}
