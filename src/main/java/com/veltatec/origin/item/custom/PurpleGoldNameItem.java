package com.veltatec.origin.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An item whose name runs from purple into gold: the first third of its letters dark purple, the
 * middle light purple, the rest gold.
 */
public class PurpleGoldNameItem extends Item {
    private static final ChatFormatting[] COLORS = {
            ChatFormatting.DARK_PURPLE, ChatFormatting.LIGHT_PURPLE, ChatFormatting.GOLD
    };

    public PurpleGoldNameItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Flattened to plain text, so any style on the base name is dropped and replaced letter by
        // letter.
        String name = super.m_7626_(stack).getString();
        MutableComponent result = Component.m_237119_();
        int length = name.length();
        for (int i = 0; i < length; i++) {
            // i * 3 / length picks the band. For seven letters, indices 0-2 get 0, 3-4 get 1 and
            // 5-6 get 2. An empty name skips the loop, so the division never runs with length 0.
            ChatFormatting color = COLORS[i * COLORS.length / length];
            result.m_7220_(Component.m_237113_(String.valueOf(name.charAt(i))).m_130940_(color));
        }
        return result;
    }
}
