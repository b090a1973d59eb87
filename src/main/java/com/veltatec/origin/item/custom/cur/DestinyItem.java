/*
 * Implements a Curios accessory whose behaviour is picked by one Type value fixed at construction.
 * Passive stat bonuses come from getAttributeModifiers, per-tick upkeep comes from curioTick for
 * FRAGMENTED and EXTINCTION, and reactive effects come from the nested DestinyEffectsHandler. That
 * handler listens to Forge living events and uses wearing to check whether the entity involved has
 * a matching DestinyItem in any curio slot. Cooldown stamps and the fragmented tier count live in
 * each entity's persistent data under per-effect keys, and cooldowns are measured against the
 * level's m_46467_() value.
 */
package com.veltatec.origin.item.custom.cur;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.veltatec.origin.Utils.LocalUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mods.flammpfeil.slashblade.capability.concentrationrank.CapabilityConcentrationRank;
import mods.flammpfeil.slashblade.capability.concentrationrank.IConcentrationRank;
import mods.flammpfeil.slashblade.registry.ModAttributes;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * One class serves every Type; each registered instance differs only in its type field.
 */
public class DestinyItem extends Item implements ICurioItem {
    // ===== AttributeModifier UUIDs =====
    private static final UUID ETERNAL_HEALTH_UUID = UUID.nameUUIDFromBytes("origincore:destiny.eternal_health".getBytes(StandardCharsets.UTF_8));
    /**
     * Each modifier id is a name-based UUID built from a fixed string, so the same id comes back
     * on every run and a modifier added earlier can be found or removed by it.
     */
    private static final UUID PRIMORDIAL_SLASH_UUID = UUID.nameUUIDFromBytes("origincore:destiny.primordial_slash".getBytes(StandardCharsets.UTF_8));
    private static final UUID DESOLATE_ATTACK_UUID = UUID.nameUUIDFromBytes("origincore:destiny.desolate_attack".getBytes(StandardCharsets.UTF_8));
    private static final UUID FRAGMENTED_UUID = UUID.nameUUIDFromBytes("origincore:destiny.fragmented".getBytes(StandardCharsets.UTF_8));
    /**
     * Ranks are compared by ordinal, so any rank declared at or after S counts as reached.
     */
    private static final int RANK_S_ORDINAL = IConcentrationRank.ConcentrationRanks.S.ordinal();

    /**
     * Each constant carries the key that m_7373_ passes to LocalUtil.returnner for its one tooltip
     * line.
     */
    public enum Type {
        MIRACLE("miracle.line1"),
        RECKLESS("reckless.line1"),
        PRIMORDIAL("primordial.line1"),
        INEVITABLE("inevitable.line1"),
        FRAGMENTED("fragmented.line1"),
        DECREED("decreed.line1"),
        EXTINCTION("extinction.line1"),
        ETERNAL("eternal.line1"),
        BLAZING("blazing.line1"),
        DESOLATE("desolate.line1");

        private final String tooltipKey;

        Type(String tooltipKey) {
            this.tooltipKey = tooltipKey;
        }
    }

    private final Type type;

    public DestinyItem(Properties properties, Type type) {
        super(properties);
        this.type = type;
    }

    public Type getType() {
        return this.type;
    }

    // ===== Curios 通用回调 =====
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // A new map is built on each call, and every type except ETERNAL, PRIMORDIAL and DESOLATE
        // returns it empty. ETERNAL adds a flat 50 to f_22276_, PRIMORDIAL adds 0.20 times the
        // base SLASHBLADE_DAMAGE value, and DESOLATE adds a flat 25 to f_22281_.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        switch (this.type) {
            case ETERNAL -> map.put(
                    Attributes.f_22276_,
                    new AttributeModifier(ETERNAL_HEALTH_UUID, "destiny_eternal_health", 50.0D, AttributeModifier.Operation.ADDITION)
            );
            case PRIMORDIAL -> {
                Attribute slashDamage = ModAttributes.SLASHBLADE_DAMAGE.get();
                // The slash-damage modifier is added only when the registry entry resolves to a
                // non-null Attribute.
                if (slashDamage != null) {
                    map.put(
                            slashDamage,
                            new AttributeModifier(PRIMORDIAL_SLASH_UUID, "destiny_primordial_slash", 0.20D, AttributeModifier.Operation.MULTIPLY_BASE)
                    );
                }
            }
            case DESOLATE -> map.put(
                    Attributes.f_22281_,
                    new AttributeModifier(DESOLATE_ATTACK_UUID, "destiny_desolate_attack", 25.0D, AttributeModifier.Operation.ADDITION)
            );
            default -> {
            }
        }
        return map;
    }

    @Override
    public List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
        // Lines whose text starts with "curios.modifiers." or is empty are removed from the given
        // list in place, and that same list is returned.
        tooltips.removeIf(c -> c.getString().startsWith("curios.modifiers.") || c.getString().isEmpty());
        return tooltips;
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity holder = slotContext.entity();
        // Nothing runs without an entity, or when the holder's level reports m_5776_() as true.
        if (holder == null || holder.m_9236_().m_5776_()) return;
        switch (this.type) {
            case FRAGMENTED -> updateFragmented(holder);
            case EXTINCTION -> updateExtinction(holder);
            default -> {
            }
        }
    }

    /**
     * Attack is raised by 10% of its base per full 10% of missing, taken as a share of m_21233_().
     * For example, 40 and 26 give a missing of 14, which is 35%, so tiers is 3 and the modifier
     * amount is 0.30. The tier count is stored under "FragmentedTiers", so the modifier is rebuilt
     * only when the count changes.
     */
    private static void updateFragmented(LivingEntity holder) {
        double missing = holder.m_21233_() - holder.m_21223_();
        double missingPct = missing / holder.m_21233_() * 100.0D;
        int tiers = (int) (missingPct / 10.0D);
        AttributeInstance attrAttack = holder.m_21051_(Attributes.f_22281_);
        if (attrAttack == null) return;
        var data = holder.getPersistentData();
        int lastTiers = data.m_128451_("FragmentedTiers");
        // The old modifier is removed by FRAGMENTED_UUID before a new one with the same id is
        // added, so at most one exists; at 0 tiers none is left.
        if (tiers != lastTiers) {
            data.m_128405_("FragmentedTiers", tiers);
            attrAttack.m_22120_(FRAGMENTED_UUID);
            if (tiers > 0) attrAttack.m_22118_(new AttributeModifier(
                    FRAGMENTED_UUID,
                    "destiny_fragmented",
                    tiers * 0.10D,
                    AttributeModifier.Operation.MULTIPLY_BASE
            ));
        } else if (tiers > 0 && attrAttack.m_22111_(FRAGMENTED_UUID) == null) {
            // The stored count can match while the modifier is gone, because onUnequip removes it
            // but leaves "FragmentedTiers" untouched; this branch puts it back at the same amount.
            attrAttack.m_22118_(new AttributeModifier(
                    FRAGMENTED_UUID,
                    "destiny_fragmented",
                    tiers * 0.10D,
                    AttributeModifier.Operation.MULTIPLY_BASE
            ));
        }
    }

    /**
     * Runs only when m_46467_() is a multiple of 5. It then pushes the holder's concentration rank
     * toward S, one unit capacity at a time, for at most 60 additions per run.
     */
    private static void updateExtinction(LivingEntity holder) {
        if (holder.m_9236_().m_46467_() % 5L != 0L) return;
        holder.getCapability(CapabilityConcentrationRank.RANK_POINT).ifPresent(rank -> {
            long now = holder.m_9236_().m_46467_();
            if (rank.getRank(now).ordinal() >= RANK_S_ORDINAL) return;
            // The step is at least 1, so a zero or negative capacity still moves the points.
            long unit = Math.max(1L, rank.getUnitCapacity());
            long prev = rank.getRawRankPoint();
            for (int i = 0; i < 60; i++) {
                rank.addRankPoint(holder, unit);
                if (rank.getRank(now).ordinal() >= RANK_S_ORDINAL) break;
                long cur = rank.getRawRankPoint();
                // Stops once an addition leaves the raw points unchanged, so a capped value does
                // not cost all 60 iterations.
                if (cur == prev) break;
                prev = cur;
            }
        });
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity holder = slotContext.entity();
        // Runs for every Type, so any DestinyItem leaving a slot strips the FRAGMENTED attack
        // modifier.
        if (holder == null || holder.m_9236_().m_5776_()) return;
        AttributeInstance attrAttack = holder.m_21051_(Attributes.f_22281_);
        if (attrAttack != null) attrAttack.m_22120_(FRAGMENTED_UUID);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> list, TooltipFlag tooltipFlag) {
        super.m_7373_(stack, world, list, tooltipFlag);
        // Base tooltip lines come first, then the single localized line for this type.
        list.add(LocalUtil.returnner(this.type.tooltipKey));
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Only the slot whose identifier is "destiny" accepts the item.
        return slotContext.identifier().equals("destiny");
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    // ===== 事件处理 =====
    @Mod.EventBusSubscriber(modid = "origincore")
    public static class DestinyEffectsHandler {
        /**
         * Scans the entity's curios inventory for the first stack whose item is a DestinyItem of
         * the given type, and gives false when the entity has no curios inventory. Each handler
         * calls it once per type it checks, so every check is a fresh scan.
         */
        private static boolean wearing(LivingEntity entity, Type type) {
            return CuriosApi.getCuriosInventory(entity)
                    .map(inv -> inv.findFirstCurio(s -> {
                        var item = s.m_41720_();
                        return item instanceof DestinyItem d && d.getType() == type;
                    }).isPresent())
                    .orElse(false);
        }

        @SubscribeEvent
        public static void onHurt(LivingHurtEvent event) {
            LivingEntity victim = event.getEntity();
            if (victim.m_9236_().m_5776_() || event.getAmount() <= 0.0F) return;
            long now = victim.m_9236_().m_46467_();

            // MIRACLE heals 5% of m_21233_() on a 50% roll, with a cooldown of 20 on m_46467_();
            // with 40 that heals 2.0. The stamp is written only on success, so a failed roll can
            // retry on the very next hurt.
            if (wearing(victim, Type.MIRACLE)) {
                long last = victim.getPersistentData().m_128454_("MiracleHealCd");
                if (now - last >= 20L && victim.m_217043_().m_188501_() < 0.5F) {
                    victim.getPersistentData().m_128356_("MiracleHealCd", now);
                    victim.m_5634_(victim.m_21233_() * 0.05F);
                }
            }

            // Each hurt from a DECREED wearer adds an extra hit of half the attacker's max health,
            // dealt in full past the invulnerability this hurt has just started.
            // Self-inflicted damage is excluded.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker && attacker != victim) {
                if (wearing(attacker, Type.DECREED)) {
                    victim.f_19802_ = 0;
                    // With the attacker's m_21233_() at 60, the extra hit is 30.
                    victim.m_6469_(victim.m_9236_().m_269111_().m_269425_(), attacker.m_21233_() * 0.5F);
                }
            }

            // BLAZING sends 25% of the victim's m_21233_() back to a living attacker other than
            // the victim, at most once per 60 on m_46467_().
            if (wearing(victim, Type.BLAZING) && event.getSource().m_7639_() instanceof LivingEntity attacker && attacker != victim) {
                long last = victim.getPersistentData().m_128454_("BlazingReflectCd");
                if (now - last >= 60L) {
                    victim.getPersistentData().m_128356_("BlazingReflectCd", now);
                    attacker.m_6469_(attacker.m_9236_().m_269111_().m_269425_(), victim.m_21233_() * 0.25F);
                }
            }
        }

        @SubscribeEvent
        public static void onAttack(LivingAttackEvent event) {
            // Only attacks whose source entity is living are considered, and the RECKLESS check
            // applies to that attacker.
            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
            if (attacker.m_9236_().m_5776_() || !wearing(attacker, Type.RECKLESS)) return;
            long now = attacker.m_9236_().m_46467_();
            long last = attacker.getPersistentData().m_128454_("RecklessStrengthCd");
            if (now - last >= 60L && attacker.m_217043_().m_188501_() < 0.5F) {
                attacker.getPersistentData().m_128356_("RecklessStrengthCd", now);
                // After a cooldown of 60 and a 50% roll, it grants MobEffects.f_19600_ for 20
                // ticks at amplifier 19, with ambient and visible off and the icon shown.
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 19, false, false, true));
            }
        }

        @SubscribeEvent
        public static void onHeal(LivingHealEvent event) {
            LivingEntity entity = event.getEntity();
            if (entity.m_9236_().m_5776_() || event.getAmount() <= 0.0F) return;
            // INEVITABLE fires on a positive heal, with a cooldown of 100 and a 50% roll.
            if (wearing(entity, Type.INEVITABLE)) {
                long now = entity.m_9236_().m_46467_();
                long last = entity.getPersistentData().m_128454_("InevitableCleanCd");
                if (now - last >= 100L && entity.m_217043_().m_188501_() < 0.5F) {
                    entity.getPersistentData().m_128356_("InevitableCleanCd", now);
                    // The effects are copied into a new list first, so removing them does not
                    // change the collection being iterated; each one whose m_19544_().m_19486_()
                    // is false is removed.
                    List<MobEffectInstance> effects = new ArrayList<>(entity.m_21220_());
                    for (MobEffectInstance e : effects) {
                        if (!e.m_19544_().m_19486_()) {
                            entity.m_21195_(e.m_19544_());
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onDamage(LivingDamageEvent event) {
            LivingEntity victim = event.getEntity();
            // ETERNAL cancels all damage while m_46467_() is below the stored immunity end.
            if (victim.m_9236_().m_5776_() || !wearing(victim, Type.ETERNAL)) return;
            var data = victim.getPersistentData();
            long now = victim.m_9236_().m_46467_();
            long immUntil = data.m_128454_("EternalImmunityUntil");
            if (now < immUntil) {
                event.setCanceled(true);
                return;
            }
            // A hit of at least m_21223_() triggers a 200-long immunity window, at most once per
            // 2400. For example, a trigger at 10000 shields until 10200, and the next trigger is
            // possible at 12400. A hit this large during the cooldown goes through.
            if (event.getAmount() >= victim.m_21223_()) {
                long last = data.m_128454_("EternalLastTrigger");
                long cd = 2400L;
                if (now - last >= cd) {
                    data.m_128356_("EternalLastTrigger", now);
                    data.m_128356_("EternalImmunityUntil", now + 200L);
                    event.setCanceled(true);
                    victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }
        }

        @SubscribeEvent
        public static void onKill(LivingDeathEvent event) {
            LivingEntity dead = event.getEntity();
            if (dead.m_9236_().m_5776_()) return;
            // Kills without a living source entity, and self-kills, give nothing.
            if (!(event.getSource().m_7639_() instanceof LivingEntity killer)) return;
            if (killer == dead) return;
            if (!wearing(killer, Type.DESOLATE)) return;
            long now = killer.m_9236_().m_46467_();
            long last = killer.getPersistentData().m_128454_("DesolateKillHealCd");
            if (now - last >= 20L) {
                killer.getPersistentData().m_128356_("DesolateKillHealCd", now);
                // DESOLATE heals the killer 10% of m_21233_(), at most once per 20 on m_46467_().
                killer.m_5634_(killer.m_21233_() * 0.10F);
            }
        }
    }
}
