/*
 * Item whose only behaviour is its tooltip. It shows five localized lines when Screen.m_96638_()
 * is true, and a single prompt entry otherwise.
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

public class Csz1 extends Item {
    public Csz1(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        // Lines are added in order, csz1.line1 through csz1.line5, before super adds anything.
        if (Screen.m_96638_()) {
            list.add(LocalUtil.returnner("csz1.line1"));
            list.add(LocalUtil.returnner("csz1.line2"));
            list.add(LocalUtil.returnner("csz1.line3"));
            list.add(LocalUtil.returnner("csz1.line4"));
            list.add(LocalUtil.returnner("csz1.line5"));
        }
        else {
            // The key "View by Shift" goes through LocalUtil.returnner like the five detail keys.
            list.add(LocalUtil.returnner("View by Shift"));
        }
        super.m_7373_(timestack, pLevel, list, flag);
    }
    /**
     * Resolves "Tooltip.origincore." + z to plain text with getString() and wraps that text as a
     * literal component.
     */
    private static Component returnner(String z) {
        return Component.m_237113_(Component.m_237115_("Tooltip.origincore." + z).getString());
    }
}
