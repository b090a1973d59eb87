/*
 * Builds one shared FoodProperties constant when the class loads; alwaysEat lets it be eaten even
 * with a full hunger bar, and each effect is applied with chance 1.0.
 */
package com.veltatec.origin.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class Modfood {

    // 天依冰淇淋
    public static final FoodProperties TYICE = new FoodProperties.Builder()
            .nutrition(3) // 恢复3点饥饿值
            .saturationMod(1.0F) // 设置饱和度修饰符
            .alwaysEat()
            .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 200), 1.0F) // 增加持续10秒的再生效果
            .effect(() -> new MobEffectInstance(MobEffects.f_19607_, 200), 1.0F) // 增加持续10秒的抗火效果
            .build();
}
