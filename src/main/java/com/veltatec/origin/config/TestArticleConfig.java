/*
 * Builds the Forge config spec for the test item. It has a RightClick section, a ShiftClick
 * section with the same keys, and a General section for shared values. The static initializer
 * creates every value in push, define and pop order, so the section a key lands in depends on the
 * preceding push. SPEC is built last, after every field is assigned. A MOD-bus listener logs both
 * effect types and the cooldown whenever a config event carries this spec.
 */
package com.veltatec.origin.config;

import com.veltatec.origin.origincore;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * 测试物品可配置项。
 *
 * 普通右键与 Shift+右键互相独立，各自拥有完整的效果配置组。
 * effectType 可选值：none / command / summon / effect / explosion / message / blackhole / errorflash / blockchange
 */
public class TestArticleConfig {

    /**
     * ConfigEvents matches incoming events against this instance by reference.
     */
    public static final ForgeConfigSpec SPEC;

    // ==================== 右键配置 ====================
    public static final ForgeConfigSpec.ConfigValue<String>  RIGHT_EFFECT_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String>  RIGHT_COMMAND;
    /**
     * defineInRange attaches a 0 to 4 range check, so values outside it fail validation.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> RIGHT_COMMAND_PERMISSION;
    public static final ForgeConfigSpec.ConfigValue<String>  RIGHT_SUMMON_ENTITY;
    public static final ForgeConfigSpec.ConfigValue<Integer> RIGHT_SUMMON_COUNT;
    public static final ForgeConfigSpec.ConfigValue<String>  RIGHT_EFFECT_ID;
    /**
     * Upper bound is Integer.MAX_VALUE; the default of 200 ticks is 10 seconds at 20 ticks per
     * second.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> RIGHT_EFFECT_DURATION;
    public static final ForgeConfigSpec.ConfigValue<Integer> RIGHT_EFFECT_AMPLIFIER;
    /**
     * Double range 0.0 to 100.0; the RightClick default is 2.0 and the ShiftClick default is 3.0.
     */
    public static final ForgeConfigSpec.ConfigValue<Double>  RIGHT_EXPLOSION_POWER;
    public static final ForgeConfigSpec.ConfigValue<String>  RIGHT_MESSAGE;

    // ==================== Shift+右键配置 ====================
    public static final ForgeConfigSpec.ConfigValue<String>  SHIFT_EFFECT_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String>  SHIFT_COMMAND;
    public static final ForgeConfigSpec.ConfigValue<Integer> SHIFT_COMMAND_PERMISSION;
    public static final ForgeConfigSpec.ConfigValue<String>  SHIFT_SUMMON_ENTITY;
    public static final ForgeConfigSpec.ConfigValue<Integer> SHIFT_SUMMON_COUNT;
    public static final ForgeConfigSpec.ConfigValue<String>  SHIFT_EFFECT_ID;
    public static final ForgeConfigSpec.ConfigValue<Integer> SHIFT_EFFECT_DURATION;
    public static final ForgeConfigSpec.ConfigValue<Integer> SHIFT_EFFECT_AMPLIFIER;
    public static final ForgeConfigSpec.ConfigValue<Double>  SHIFT_EXPLOSION_POWER;
    public static final ForgeConfigSpec.ConfigValue<String>  SHIFT_MESSAGE;

    // ==================== 通用 ====================
    public static final ForgeConfigSpec.ConfigValue<Integer> COOLDOWN;
    /**
     * BLACKHOLE_RADIUS and ERRORFLASH_DURATION live in General, so both click modes share them
     * rather than having per-mode copies.
     */
    public static final ForgeConfigSpec.ConfigValue<Double>  BLACKHOLE_RADIUS;
    public static final ForgeConfigSpec.ConfigValue<Integer> ERRORFLASH_DURATION;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // =============================================
        // 普通右键配置
        // =============================================
        b.push("RightClick");
        b.comment("普通右键触发的效果配置");

        // define with a plain default accepts any string here; the allowed effect names are listed
        // only in the comment text.
        RIGHT_EFFECT_TYPE = b
                .comment("效果类型：none / command / summon / effect / explosion / message / blackhole / errorflash / blockchange")
                .define("effectType", "blackhole");

        RIGHT_COMMAND = b
                .comment("effectType=command 时执行的指令，@p 会被替换为使用者名字，例如：give @p diamond 1")
                .define("command", "give @p diamond 1");

        // Each section has its own commandPermissionLevel key; the same key name does not collide
        // because the push path differs.
        RIGHT_COMMAND_PERMISSION = b
                .comment("执行指令所需的权限等级（0-4），4 为 OP 权限")
                .defineInRange("commandPermissionLevel", 2, 0, 4);

        RIGHT_SUMMON_ENTITY = b
                .comment("effectType=summon 时召唤的实体 ID，例如：minecraft:creeper")
                .define("summonEntity", "minecraft:creeper");

        RIGHT_SUMMON_COUNT = b
                .comment("召唤实体数量")
                .defineInRange("summonCount", 1, 1, 100);

        RIGHT_EFFECT_ID = b
                .comment("effectType=effect 时给予的状态效果 ID，例如：minecraft:speed")
                .define("effectId", "minecraft:speed");

        // 200 ticks is 10 seconds; the minimum of 1 keeps the duration positive.
        RIGHT_EFFECT_DURATION = b
                .comment("状态效果持续时间（tick，20 tick = 1 秒）")
                .defineInRange("effectDuration", 200, 1, Integer.MAX_VALUE);

        // 0 to 255, where 0 is level one, so a value of 2 means level three.
        RIGHT_EFFECT_AMPLIFIER = b
                .comment("状态效果等级（0 = 一级）")
                .defineInRange("effectAmplifier", 0, 0, 255);

        RIGHT_EXPLOSION_POWER = b
                .comment("effectType=explosion 时的爆炸威力（苦力怕为 3.0）")
                .defineInRange("explosionPower", 2.0, 0.0, 100.0);

        // The escaped prefix is the same § formatting code the commands write literally.
        RIGHT_MESSAGE = b
                .comment("effectType=message 时发送给玩家的消息")
                .define("message", "\u00a7a普通右键效果已触发！");

        // This pop closes RightClick. Without it, the next push would nest ShiftClick inside
        // RightClick and change every key path below.
        b.pop();

        // =============================================
        // Shift+右键配置（结构一致）
        // =============================================
        b.push("ShiftClick");
        b.comment("Shift + 右键触发的效果配置（与上方结构一致）");

        // Defaults differ from RightClick (errorflash instead of blackhole), so the two modes do
        // something different out of the box.
        SHIFT_EFFECT_TYPE = b
                .comment("效果类型：none / command / summon / effect / explosion / message / blackhole / errorflash / blockchange")
                .define("effectType", "errorflash");

        SHIFT_COMMAND = b
                .comment("effectType=command 时执行的指令，@p 会被替换为使用者名字")
                .define("command", "say @p \u4f7f\u7528了测试物品的 Shift 右键效果");

        SHIFT_COMMAND_PERMISSION = b
                .comment("执行指令所需的权限等级（0-4），4 为 OP 权限")
                .defineInRange("commandPermissionLevel", 2, 0, 4);

        SHIFT_SUMMON_ENTITY = b
                .comment("effectType=summon 时召唤的实体 ID")
                .define("summonEntity", "minecraft:zombie");

        // Default 3, within the same 1 to 100 range as the right-click count.
        SHIFT_SUMMON_COUNT = b
                .comment("召唤实体数量")
                .defineInRange("summonCount", 3, 1, 100);

        SHIFT_EFFECT_ID = b
                .comment("effectType=effect 时给予的状态效果 ID")
                .define("effectId", "minecraft:strength");

        SHIFT_EFFECT_DURATION = b
                .comment("状态效果持续时间（tick）")
                .defineInRange("effectDuration", 200, 1, Integer.MAX_VALUE);

        SHIFT_EFFECT_AMPLIFIER = b
                .comment("状态效果等级（0 = 一级）")
                .defineInRange("effectAmplifier", 0, 0, 255);

        SHIFT_EXPLOSION_POWER = b
                .comment("effectType=explosion 时的爆炸威力")
                .defineInRange("explosionPower", 3.0, 0.0, 100.0);

        SHIFT_MESSAGE = b
                .comment("effectType=message 时发送给玩家的消息")
                .define("message", "\u00a7eShift 右键效果已触发！");

        // Closes ShiftClick before General is pushed at the top level.
        b.pop();

        // =============================================
        // 通用
        // =============================================
        b.push("General");
        b.comment("通用设置");

        // 72000 ticks is the upper bound, i.e. 3600 seconds.
        COOLDOWN = b
                .comment("使用冷却时间（tick），0 表示无冷却")
                .defineInRange("cooldown", 10, 0, 72000);

        // Range 2.0 to 50.0 with a default of 8.5.
        BLACKHOLE_RADIUS = b
                .comment("effectType=blackhole 时黑洞的视觉半径（格，2-50，默认 8.5）")
                .defineInRange("blackholeRadius", 8.5, 2.0, 50.0);

        // The minimum of 20 ticks (1 second) is stricter than /errorflash, which accepts 1; both
        // cap at 72000.
        ERRORFLASH_DURATION = b
                .comment("effectType=errorflash 时错误闪烁效果持续时长（tick，20 tick = 1 秒）")
                .defineInRange("errorflashDuration", 200, 20, 72000);

        b.pop();

        // Built only after all defines, since values defined after build would not be part of
        // SPEC.
        SPEC = b.build();
    }

    /**
     * Subscribes on the MOD bus for the "origincore" mod id; the handler is static, so no instance
     * is registered.
     */
    @Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ConfigEvents {
        @SubscribeEvent
        public static void onModConfigEvent(ModConfigEvent event) {
            // ModConfigEvent covers both the loading and reloading cases, and the identity check
            // skips events for any other config.
            if (event.getConfig().getSpec() == SPEC) {
                // The get calls read the values just loaded, so the log shows the effective effect
                // types and cooldown.
                origincore.LOGGER.info("[TestArticle] 配置已加载：右键={}, Shift右键={}, 冷却={}tick",
                        RIGHT_EFFECT_TYPE.get(), SHIFT_EFFECT_TYPE.get(), COOLDOWN.get());
            }
        }
    }
}
