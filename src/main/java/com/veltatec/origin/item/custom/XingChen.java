/*
 * Defines an item whose m_7373_ override adds one line, built by LocalUtil.returnner, to the given
 * component list and then passes the list on to the superclass.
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

public class XingChen extends Item {
    public XingChen(Properties pProperties) {
        super(pProperties);
    }
    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        // Both branches add the same text, so one identical line is added whatever Screen.m_96638_
        // returns.
        if (Screen.m_96638_()) {
            list.add(LocalUtil.returnner("The power of the stars is in your hands!"));
        } else {
            list.add(LocalUtil.returnner("The power of the stars is in your hands!"));
        }
        // Runs after the line is added, so the superclass gets the list with that line already in
        // it.
        super.m_7373_(timestack, pLevel, list, flag);
    }
    private static Component returnner(String z){
        // The argument is prefixed with "Tooltip.origincore.", so z = "x" gives
        // "Tooltip.origincore.x"; the string of that component is then wrapped in a new component.
        return Component.m_237113_(Component.m_237115_("Tooltip.origincore." + z).getString());
    }
}
