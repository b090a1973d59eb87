/*
 * Implements a curio that, on each tick call, reapplies three timed effects on a 200-tick cooldown
 * stored in the stack's tag, and every fifth game tick spawns two particles circling the wearer's
 * feet.
 */
package com.veltatec.origin.item.custom.cur;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosItem extends Item implements ICurioItem {

    /**
     * 200 ticks, measured as the gap between the current game time and LastBuffTime.
     */
    private static final int BUFF_COOLDOWN = 10 * 20;

    public CuriosItem(Properties properties) {
        super(properties);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity livingEntity = slotContext.entity();

        // A missing LastBuffTime reads as 0, so a new stack first buffs once game time reaches
        // 200; the timer lives on the stack, so it moves with the item.
        long lastBuffTime = stack.m_41784_().m_128454_("LastBuffTime");
        long currentTime = livingEntity.m_9236_().m_46467_();

        if (currentTime - lastBuffTime >= BUFF_COOLDOWN) {
            stack.m_41784_().m_128356_("LastBuffTime", currentTime);

            // The 300-tick durations outlast the 200-tick cooldown, so each effect is renewed
            // before it runs out.
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false, true));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 1, false, false, true));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0, false, false, true));
        }

        if (livingEntity.m_9236_().m_46467_() % 5 == 0) {
            for (int i = 0; i < 2; i++) {
                // Angle sums m_146908_, 120 degrees per index and 10 degrees per game tick; at
                // time 100 with m_146908_ at 0, the two points fall at 280 and 40 degrees on a
                // 0.5-radius circle.
                double angle = Math.toRadians(livingEntity.m_146908_() + i * 120 + livingEntity.m_9236_().m_46467_() * 10);
                double xOffset = Math.cos(angle) * 0.5;
                double zOffset = Math.sin(angle) * 0.5;
                livingEntity.m_9236_().m_7106_(ParticleTypes.f_123809_,
                        livingEntity.m_20185_() + xOffset,
                        livingEntity.m_20186_() + 0.1, // 悬浮在脚旁
                        livingEntity.m_20189_() + zOffset,
                        0.0, 0.25, 0.0);
            }
        }
    }
}
