/*
 * Defines an item whose only custom behaviour is a one-line tooltip that LocalUtil builds from the
 * key "tyice1".
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class TyiceItem extends Item {
    public TyiceItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Unlike the other two items here, this method does not call the superclass tooltip method
     * afterwards.
     */
    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        list.add(LocalUtil.returnner("tyice1"));
    }
}
