/*
 * Makes RtadiItem a Curios item that, on each server tick while a player wears it, rewrites
 * MULTIPLY_TOTAL modifiers on the f_22281_ attribute. It first checks for a negative condition: an
 * active effect whose m_19486_ check is false, or an item from m_20158_ whose enchantment list
 * holds the binding or vanishing curse id. With such a condition only a -0.12 penalty is applied;
 * otherwise a 0.35 boost is applied plus 0.02 per effect that passes m_19486_. onUnequip removes
 * all three UUIDs.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RtadiItem extends Item implements ICurioItem {
    /**
     * Fixed UUIDs used to find and remove this item's modifiers; all three are always cleared
     * together.
     */
    private static final UUID BASE_BOOST_UUID = UUID.fromString("20060933-1111-1111-1111-20060933");
    private static final UUID CURSE_PENALTY_UUID = UUID.fromString("20060933-2222-2222-2222-20060933");
    private static final UUID BONUS_BOOST_UUID = UUID.fromString("20060933-3333-3333-3333-20060933");

    public RtadiItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        list.add(LocalUtil.returnner("rtadi.rtadi1"));
        list.add(LocalUtil.returnner("rtadi.rtadi2"));
        super.m_7373_(timestack ,pLevel, list, flag);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (slotContext.entity() instanceof ServerPlayer player) {
            // 检查是否存在负面效果
            boolean hasNegativeEffect = false;

            // 检查药水效果
            for (MobEffectInstance effect : player.m_21220_()) {
                // Stops at the first effect failing m_19486_, since one is enough to pick the
                // penalty branch.
                if (!effect.m_19544_().m_19486_()) {
                    hasNegativeEffect = true;
                    break;
                }
            }

            // 检查诅咒装备
            for (ItemStack equipment : player.m_20158_()) {
                // Reads each entry's id string from m_41785_ and matches either curse id exactly.
                if (equipment.m_41785_().stream()
                        .anyMatch(tag -> tag instanceof CompoundTag enchantment &&
                                ("minecraft:binding_curse".equals(enchantment.m_128461_("id")) ||
                                "minecraft:vanishing_curse".equals(enchantment.m_128461_("id"))))) {
                    hasNegativeEffect = true;
                    break;
                }
            }

            // 移除所有之前的修饰符
            AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
            // All three are removed every tick before any is re-added, so switching between
            // penalty and boosts never leaves the other branch's modifier behind, and each re-add
            // uses current values.
            attackDamage.m_22120_(BASE_BOOST_UUID);
            attackDamage.m_22120_(CURSE_PENALTY_UUID);
            attackDamage.m_22120_(BONUS_BOOST_UUID);

            if (hasNegativeEffect) {
                // MULTIPLY_TOTAL scales the final value by 1 - 0.12 = 0.88.
                attackDamage.m_22125_(new AttributeModifier(
                                CURSE_PENALTY_UUID,
                                "rtadi_curse_penalty",
                                -0.12,
                                AttributeModifier.Operation.MULTIPLY_TOTAL
                        )
                );
            } else {
                attackDamage.m_22125_(new AttributeModifier(
                                BASE_BOOST_UUID,
                                "rtadi_base_boost",
                                0.35,
                                AttributeModifier.Operation.MULTIPLY_TOTAL
                        )
                );
                // 增益加成
                long positiveEffectCount = player.m_21220_().stream()
                        .filter(effect -> effect.m_19544_().m_19486_())
                        .count();
                // Example: 3 qualifying effects give 3 * 0.02 = 0.06, for a total factor of 1.35 *
                // 1.06 = 1.431; with none, the bonus modifier is still added with amount 0.
                float additionalBoost = positiveEffectCount * 0.02f;
                attackDamage.m_22125_(new AttributeModifier(
                                BONUS_BOOST_UUID,
                                "rtadi_bonus_boost",
                                additionalBoost,
                                AttributeModifier.Operation.MULTIPLY_TOTAL
                        )
                );
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity() instanceof ServerPlayer player) {
            // 确保移除所有修饰符
            AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
            attackDamage.m_22120_(BASE_BOOST_UUID);
            attackDamage.m_22120_(CURSE_PENALTY_UUID);
            attackDamage.m_22120_(BONUS_BOOST_UUID);
        }
    }
}
