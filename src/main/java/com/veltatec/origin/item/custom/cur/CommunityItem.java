/*
 * Implements a curio with two variants, chosen by the shattered flag fixed at construction. The
 * flag selects which fixed attribute modifiers getAttributeModifiers returns, and the name
 * gradient and tooltip lines. It also decides whether curioTick applies its timed effects and
 * experience (only the regular variant does) and whether the nested CommunityHurtHandler rescales
 * incoming damage (only the shattered one does). Tick timers live in the entity's persistent data,
 * not on the stack. onEquip and onUnequip push the player's attribute set to the client, and
 * onUnequip first removes this item's modifiers by UUID itself.
 */
package com.veltatec.origin.item.custom.cur;

import com.dinzeer.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.dinzeer.legendreliclib.lib.util.text.ColorPreset;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.veltatec.origin.Utils.LocalUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLLoader;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CommunityItem extends Item implements ICurioItem {

    /**
     * Fixed for the instance's life; the one-argument constructor gives the regular, non-shattered
     * variant.
     */
    private final boolean shattered;

    public CommunityItem(Properties properties) {
        this(properties, false);
    }

    public CommunityItem(Properties properties, boolean shattered) {
        super(properties);
        this.shattered = shattered;
    }

    // ============== UUID 常量 ==============
    private static UUID uuid(String key) {
        // Name-based UUIDs built from "origincore:" plus the key, so each modifier keeps the same
        // UUID on every run and onUnequip can find and remove it by that UUID.
        return UUID.nameUUIDFromBytes(("origincore:" + key).getBytes(StandardCharsets.UTF_8));
    }

    private static final UUID COMMUNITY_ATTACK = uuid("community.attack_pct");
    private static final UUID COMMUNITY_HEALTH = uuid("community.health_pct");
    private static final UUID COMMUNITY_ARMOR = uuid("community.armor");
    private static final UUID COMMUNITY_TOUGHNESS = uuid("community.toughness");
    private static final UUID COMMUNITY_KB = uuid("community.kb_resist");
    private static final UUID COMMUNITY_LUCK = uuid("community.luck");

    /**
     * The shattered keys differ from the regular ones, so the two variants never share a modifier
     * UUID.
     */
    private static final UUID SHATTERED_ATTACK_ADD = uuid("shattered.attack_add");
    private static final UUID SHATTERED_ATTACK_PCT = uuid("shattered.attack_pct");
    private static final UUID SHATTERED_ARMOR = uuid("shattered.armor");
    private static final UUID SHATTERED_TOUGHNESS = uuid("shattered.toughness");

    // ============== 属性 ==============
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, UUID uuid, ItemStack stack) {

        // Built fresh on each call; the uuid parameter is unused, so the result is the same for
        // any slot and depends only on the shattered flag.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();

        if (this.shattered) {
            // shattered 版：固定值，恒生效
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(SHATTERED_ATTACK_ADD, "shattered_attack_add",
                            25.0, AttributeModifier.Operation.ADDITION));
            // Both modifiers on this attribute are kept because their UUIDs differ; additions
            // apply before MULTIPLY_BASE, so a base of 1.0 becomes (1.0 + 25.0) * 1.25 = 32.5.
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(SHATTERED_ATTACK_PCT, "shattered_attack_pct",
                            0.25, AttributeModifier.Operation.MULTIPLY_BASE));
            modifiers.put(Attributes.f_22284_,
                    new AttributeModifier(SHATTERED_ARMOR, "shattered_armor",
                            2.0, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22285_,
                    new AttributeModifier(SHATTERED_TOUGHNESS, "shattered_toughness",
                            2.0, AttributeModifier.Operation.ADDITION));
        } else {
            // 原版：百分比与固定值属性
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(COMMUNITY_ATTACK, "community_attack_pct",
                            0.10, AttributeModifier.Operation.MULTIPLY_BASE));
            // MULTIPLY_BASE scales the base plus any additions, so a base of 20.0 with no
            // additions becomes 20.0 * 1.20 = 24.0.
            modifiers.put(Attributes.f_22276_,
                    new AttributeModifier(COMMUNITY_HEALTH, "community_health_pct",
                            0.20, AttributeModifier.Operation.MULTIPLY_BASE));
            modifiers.put(Attributes.f_22284_,
                    new AttributeModifier(COMMUNITY_ARMOR, "community_armor",
                            1.0, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22285_,
                    new AttributeModifier(COMMUNITY_TOUGHNESS, "community_toughness",
                            1.0, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22278_,
                    new AttributeModifier(COMMUNITY_KB, "community_kb_resist",
                            0.2, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22286_,
                    new AttributeModifier(COMMUNITY_LUCK, "community_luck",
                            1.0, AttributeModifier.Operation.ADDITION));
        }

        return modifiers;
    }

    // ============== tick 效果 ==============
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // shattered 版本的属性已经在 getAttributeModifiers 处理，
        // 这里只负责被动效果，逻辑上 shattered 不生效即可。
        if (shattered) {
            return;
        }

        LivingEntity entity = slotContext.entity();
        if (entity == null) return;
        // The timers and effects below run only when m_5776_ on the entity's level is false; the
        // hurt handler uses the same guard.
        if (entity.m_9236_().m_5776_()) return;

        long currentTime = entity.m_9236_().m_46467_();
        // The timestamps are stored on the entity, not the stack, so two equipped copies share one
        // cooldown and the stored time stays after unequipping.
        CompoundTag entityData = entity.getPersistentData();

        // 每秒刷新一次效果（0 级，4 秒持续）
        if (currentTime % 20 == 0) {
            // This keys on game times divisible by 20, not on time since equipping; an 80-tick
            // effect is renewed every 20 ticks, so it keeps being refreshed while the item is
            // worn.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 80, 0, false, false, true));
        }

        // 每 10 秒生命恢复 I（持续 600 刻 = 30 秒）
        long lastHealTime = entityData.m_128454_("CommunityLastHeal");
        // A missing key reads as 0, so a fresh entity is first served once game time reaches 200;
        // after a stored 1000, tick 1199 waits and tick 1200 applies the effect and stores 1200.
        if (currentTime - lastHealTime >= 200) {
            entityData.m_128356_("CommunityLastHeal", currentTime);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 0, false, false, true));
        }

        // 每 1 秒给玩家 10 点经验值，等级上限 120
        if (entity instanceof ServerPlayer player) {
            // Same timer pattern as above, with its own key and a 20-tick gap, so the two timers
            // never reset each other.
            long lastXpTime = entityData.m_128454_("CommunityLastXp");
            if (currentTime - lastXpTime >= 20) {
                entityData.m_128356_("CommunityLastXp", currentTime);

                int maxLevel = 120;
                // Adds 10 through m_6749_ only while f_36078_ is below 120; if that pushes
                // f_36078_ past 120, m_6749_ is called again with the negative gap, e.g. 121 gives
                // m_6749_(-1).
                if (player.f_36078_ < maxLevel) {
                    player.m_6749_(10);
                    if (player.f_36078_ > maxLevel) {
                        player.m_6749_(maxLevel - player.f_36078_);
                    }
                }
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Only the client dist gets the gradient; anywhere else the inherited name is returned
        // unchanged.
        if (FMLLoader.getDist() != Dist.CLIENT) {
            return super.m_7626_(stack);
        }
        // getString flattens the inherited name to plain text first, so any styling it carried is
        // replaced by the gradient preset.
        String name = super.m_7626_(stack).getString();
        ColorPreset preset = shattered ? ColorPreset.PURPLE_MYSTIC : ColorPreset.RAINBOW;
        return AdvancedGradientTextHelper.createGradientText(name, preset, AdvancedGradientTextHelper.GradientMode.FLOW);
    }

    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Only the slot identifier is checked: any stack of this item fits a slot named exactly
        // "the_community", and no other slot.
        return slotContext.identifier().equals("the_community");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The custom lines are added before super.m_7373_ runs, so they come ahead of whatever the
        // parent adds; an m_237119_ entry separates the first line from the rest.
        if (shattered) {
            tooltip.add(LocalUtil.returnner("shattered.line1"));
            tooltip.add(Component.m_237119_());
            tooltip.add(LocalUtil.returnner("shattered.line2"));
            tooltip.add(LocalUtil.returnner("shattered.line3"));
        } else {
            tooltip.add(LocalUtil.returnner("community.line1"));
            tooltip.add(Component.m_237119_());
            tooltip.add(LocalUtil.returnner("community.line2"));
            tooltip.add(LocalUtil.returnner("community.line3"));
            tooltip.add(LocalUtil.returnner("community.line4"));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
        // Same in-place filter as BraceletItem: it drops "curios.modifiers." lines and empty
        // lines.
        tooltips.removeIf(c -> c.getString().startsWith("curios.modifiers.") || c.getString().isEmpty());
        return tooltips;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // 装备后立即同步属性给客户端
        syncAttributes(slotContext);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity == null) return;
        // Rebuilds the modifier set from this item's flag and removes each one by its UUID, so the
        // sync below sends the attribute state without them.
        Multimap<Attribute, AttributeModifier> modifiers = getAttributeModifiers(slotContext, CuriosApi.getSlotUuid(slotContext), stack);
        for (Map.Entry<Attribute, AttributeModifier> entry : modifiers.entries()) {
            // m_21051_ can return null for an attribute the entity does not have; those entries
            // are skipped instead of failing.
            AttributeInstance instance = entity.m_21051_(entry.getKey());
            if (instance != null) {
                instance.m_22120_(entry.getValue().m_22209_());
            }
        }
        syncAttributes(slotContext);
    }

    /**
     * 将服务端属性修改推送到客户端，使属性面板实时刷新。
     */
    private void syncAttributes(SlotContext slotContext) {
        // Only ServerPlayer wearers are synced; the packet carries this entity's id and the
        // collection from m_21204_().m_22170_(), and is sent through f_8906_.
        if (slotContext.entity() instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(new ClientboundUpdateAttributesPacket(
                    player.m_19879_(), player.m_21204_().m_22170_()));
        }
    }

    // ============== shattered 伤害处理 ==============
    @Mod.EventBusSubscriber(modid = "origincore")
    public static class CommunityHurtHandler {

        /**
         * Registered through the enclosing class's EventBusSubscriber annotation, so it sees every
         * LivingHurtEvent and must exit early for anything that does not apply.
         */
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (!(event.getEntity() instanceof Player player)) return;
            if (player.m_9236_().m_5776_()) return;

            // findFirstCurio stops at the first shattered stack it finds, so wearing several
            // shattered copies still scales the damage only once.
            CuriosApi.getCuriosInventory(player).ifPresent(handler ->
                    handler.findFirstCurio(s -> {
                        Item item = s.m_41720_();
                        return item instanceof CommunityItem
                                && ((CommunityItem) item).shattered;
                    }).ifPresent(slotResult -> {
                        float damage = event.getAmount();
                        // Sources matching the minecraft:magic tag take a quarter more damage, and
                        // all others a quarter less: 8.0 becomes 10.0 or 6.0.
                        if (event.getSource().m_269533_(TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "magic")))) {
                            event.setAmount(damage * 1.25f);
                        } else {
                            event.setAmount(damage * 0.75f);
                        }
                    })
            );
        }
    }
}
