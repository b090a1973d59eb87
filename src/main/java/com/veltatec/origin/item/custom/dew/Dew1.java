/*
 * Makes a consumable healing item. On use, the server adds 5 points plus 5% of maximum health,
 * capped at the maximum. It then takes one item from the stack outside creative mode, starts a
 * 200-tick cooldown and sends the player a message.
 */
package com.veltatec.origin.item.custom.dew;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Dew1 extends Item {

    public Dew1(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag){
        list.add(LocalUtil.returnner("dew1.line1"));
        super.m_7373_(timestack, pLevel, list, flag);
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (!level.f_46443_) { // 服务端逻辑
            // 计算恢复的生命值
            float maxHealth = player.m_21233_(); // 玩家最大生命值
            float fixedHeal = 5.0f; // 固定恢复 5 点
            float percentHeal = maxHealth * 0.05f; // 恢复最大生命值的 5%
            // The heal is added to current health and then clamped, so it never overfills. With a
            // maximum of 20 the heal is 5 + 1 = 6, taking 10 health to 16 and 17 health to 20.
            player.m_21153_(Math.min(player.m_21223_() + fixedHeal + percentHeal, maxHealth));

            // 消耗物品（如果不是创造模式）
            if (!player.m_7500_()) {
                itemStack.m_41774_(1);
            }

            // 设置冷却时间（10秒）
            player.m_36335_().m_41524_(this, 200);

            // 发送反馈消息
            player.m_213846_(returnner("dew.heal1"));
        }

        // The same stack is returned on both sides; only the server branch changes health, count
        // and cooldown.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    /**
     * The key is prefixed, so dew.heal1 becomes Tooltip.origincore.dew.heal1. The translated
     * result is turned into a string with getString and wrapped in a new component.
     */
    private static Component returnner(String key) {
        // 从翻译文件获取文本
        return Component.m_237113_(Component.m_237115_("Tooltip.origincore." + key).getString());
    }

}
