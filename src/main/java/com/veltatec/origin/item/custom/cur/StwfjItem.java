/*
 * Makes StwfjItem a Curios item that, on each server tick while a player wears it, keeps a flat
 * 100.0 ADDITION modifier on f_22276_. It also keeps a -0.2 MULTIPLY_TOTAL modifier on f_22281_,
 * but only while the ratio m_21223_ / m_21233_ is under 0.2. Each modifier is looked up by its
 * fixed UUID and rebuilt only when it is missing or has a different amount. onUnequip removes both
 * and caps m_21223_ at the reduced m_21233_ through m_21153_.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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

public class StwfjItem extends Item implements ICurioItem {
    private static final UUID HEALTH_MODIFIER_UUID = UUID.fromString("20060933-4444-4444-4444-20060933");
    private static final UUID DAMAGE_MODIFIER_UUID = UUID.fromString("20060933-5555-5555-5555-20060933");

    public StwfjItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        list.add(LocalUtil.returnner("Stwfj.Stwfj1"));
        list.add(LocalUtil.returnner("Stwfj.Stwfj2"));
        super.m_7373_(timestack ,pLevel, list, flag);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if(slotContext.entity() instanceof ServerPlayer player) {
            // The ratio is taken before the health modifier is touched, so on a tick that adds the
            // 100.0 it still reflects the old m_21233_; for example 25 of 150 gives about 0.167.
            float healthPercent = player.m_21223_() / player.m_21233_();
            // 最大生命值
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
            AttributeModifier healthModifier = maxHealth.m_22111_(HEALTH_MODIFIER_UUID);
            // Rebuilt when absent or when its amount is not exactly 100.0, as with a modifier
            // under this UUID that holds some other amount.
            if (healthModifier == null || healthModifier.m_22218_() != 100.0) {
                // Saved before the swap, so the check below can restore m_21223_ if it dropped,
                // capped at the new m_21233_.
                float currentHealth = player.m_21223_();

                if (healthModifier != null) {
                    maxHealth.m_22120_(HEALTH_MODIFIER_UUID);
                }
                AttributeModifier newModifier = new AttributeModifier(HEALTH_MODIFIER_UUID, "stwfj_health_boost",100.0,AttributeModifier.Operation.ADDITION);
                maxHealth.m_22125_(newModifier);

                // 调整当前生命值
                if (player.m_21223_() < currentHealth) {
                    player.m_21153_(Math.min(currentHealth, player.m_21233_()));
                }
            }

            // 生命值低于20%时降低攻击力
            AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
            AttributeModifier damageModifier = attackDamage.m_22111_(DAMAGE_MODIFIER_UUID);
            // The comparison is strict: exactly 0.2, for example 30 of 150, is not low and takes
            // the else branch.
            if (healthPercent < 0.2f) {
                // Replaced only when missing or holding another amount, so a steady low-health
                // state does not re-add it on each tick.
                if (damageModifier == null || damageModifier.m_22218_() != -0.2) {
                    if (damageModifier != null) {
                        // 移除旧的修饰符
                        attackDamage.m_22120_(DAMAGE_MODIFIER_UUID);
                    }
                    // 添加新的修饰符
                    AttributeModifier newModifier = new AttributeModifier(DAMAGE_MODIFIER_UUID, "stwfj_damage_reduction",-0.2,AttributeModifier.Operation.MULTIPLY_TOTAL);
                    attackDamage.m_22125_(newModifier);
                }
            } else {
                // 生命值不低于20%，移除攻击力惩罚
                if (damageModifier != null) {
                    attackDamage.m_22120_(DAMAGE_MODIFIER_UUID);
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity() instanceof ServerPlayer player) {
            // 移除最大生命值加成
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
            // Health is capped only when the modifier was present; for example, if removing 100.0
            // leaves m_21233_ at 20 while m_21223_ is 110, health is set to 20.
            if (maxHealth.m_22111_(HEALTH_MODIFIER_UUID) != null) {
                maxHealth.m_22120_(HEALTH_MODIFIER_UUID);
                // 确保当前生命值不超过新的最大生命值
                float currentHealth = player.m_21223_();
                float newMaxHealth = player.m_21233_();
                if (currentHealth > newMaxHealth) {
                    player.m_21153_(newMaxHealth);
                }
            }

            // 移除攻击力修饰符
            AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
            if (attackDamage.m_22111_(DAMAGE_MODIFIER_UUID) != null) {
                attackDamage.m_22120_(DAMAGE_MODIFIER_UUID);
            }
        }
    }
}
