/*
 * Defines an item whose tooltip depends on the Shift key: while it is held, three LocalUtil lines
 * are shown (keys yibi2 to yibi4); otherwise only yibi1 is shown.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class YibiItem extends Item {
    public YibiItem(Properties pProperties) {
        super(pProperties);
    }
    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        // The Shift check reads keyboard state at the moment the tooltip is built. The superclass
        // lines are appended after the custom ones.
        if(Screen.m_96638_()){
            list.add(LocalUtil.returnner("yibi2"));
            list.add(LocalUtil.returnner("yibi3"));
            list.add(LocalUtil.returnner("yibi4"));
        } else {
            list.add(LocalUtil.returnner("yibi1"));
        }
        super.m_7373_(timestack, pLevel, list, flag);
    }


}
