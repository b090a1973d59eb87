/*
 * Gives each equipped ring a base 0.10 MULTIPLY_BASE modifier on the f_22281_ attribute through
 * RingItem. On top of that it adds a set bonus that grows with how many FateRingItem stacks the
 * wearer has in Curios slots. On each tick of any worn ring past the level check, curioTick counts
 * the rings and compares the count with the copy kept in the entity's persistent data under
 * FateRingCount. It rebuilds the bonus modifiers only when that count changed or the attack bonus
 * is gone, and the two fixed UUIDs let the bonus be found, replaced and removed as a unit
 * whichever ring applied it.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.client.tooltip.CurioSetTooltip;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import mods.flammpfeil.slashblade.registry.ModAttributes;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public class FateRingItem extends RingItem {
    /**
     * Name-based UUIDs from fixed strings give the same value on every run, so a modifier applied
     * in an earlier session can still be matched and removed.
     */
    private static final UUID SET_ATTACK_UUID = UUID.nameUUIDFromBytes(
            "origincore:fate_set.attack".getBytes(StandardCharsets.UTF_8));
    private static final UUID SET_SLASH_UUID = UUID.nameUUIDFromBytes(
            "origincore:fate_set.slash".getBytes(StandardCharsets.UTF_8));

    public FateRingItem(Properties properties, String setId) {
        // The per-ring part is 0.10 with MULTIPLY_BASE; its UUID and name come from setId inside
        // RingItem.percent.
        super(properties, percent(Attributes.f_22281_, 0.10D, setId));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // DistExecutor runs the nested supplier only on the client dist, so the CurioSetTooltip
        // call is skipped elsewhere.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CurioSetTooltip.appendFate(tooltip));
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // Returns early for a null entity or when m_5776_ is true for its level, so attribute
        // changes happen only past this check.
        if (entity == null || entity.m_9236_().m_5776_()) {
            return;
        }

        int count = countEquippedFateRings(entity);
        // The presence check matters after onUnequip, which strips the bonuses but keeps the
        // stored count. With 3 rings worn and one removed, the next tick sees 2 != 3 and rebuilds;
        // if the count happens to match, the missing attack modifier still forces a rebuild. Each
        // worn ring ticks, but only the first tick after a change rebuilds, because later ones
        // find the new count stored.
        if (count != entity.getPersistentData().m_128451_("FateRingCount") || !setBonusesPresent(entity)) {
            entity.getPersistentData().m_128405_("FateRingCount", count);
            updateSetBonuses(entity, count);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity == null || entity.m_9236_().m_5776_()) {
            return;
        }
        removeSetBonuses(entity);
    }

    private static int countEquippedFateRings(LivingEntity entity) {
        // Counts every slot holding a FateRingItem; an entity without a Curios inventory counts as
        // 0.
        return CuriosApi.getCuriosInventory(entity)
                .map(handler -> handler.findCurios(stack -> stack.m_41720_() instanceof FateRingItem).size())
                .orElse(0);
    }

    private static boolean setBonusesPresent(LivingEntity entity) {
        var attackInstance = entity.m_21051_(Attributes.f_22281_);
        // Only the attack modifier is checked because it is added for any count of 1 or more,
        // while the slash modifier needs 3 rings.
        return attackInstance != null && attackInstance.m_22111_(SET_ATTACK_UUID) != null;
    }

    private static void updateSetBonuses(LivingEntity entity, int count) {
        // Removing first lets the new amounts replace the old ones under the same UUIDs; a count
        // of 0 just leaves both removed.
        removeSetBonuses(entity);
        if (count <= 0) {
            return;
        }

        // Example: 4 rings give 0.05 * 4 = 0.20 MULTIPLY_BASE, in addition to each ring's own
        // 0.10.
        addModifier(entity, Attributes.f_22281_, SET_ATTACK_UUID, 0.05D * count);

        // Integer division: 3 to 5 rings give burst 1 and 0.15, while 6 give burst 2 and 0.30.
        int burst = count / 3;
        if (burst > 0) {
            Attribute slashblade = ModAttributes.SLASHBLADE_DAMAGE.get();
            // The slash modifier is skipped when the registry supplier yields null.
            if (slashblade != null) {
                addModifier(entity, slashblade, SET_SLASH_UUID, 0.15D * burst);
            }
        }
    }

    private static void addModifier(LivingEntity entity, Attribute attribute, UUID uuid, double amount) {
        var instance = entity.m_21051_(attribute);
        if (instance != null) {
            instance.m_22118_(new AttributeModifier(uuid, "fate_set_bonus", amount, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    private static void removeSetBonuses(LivingEntity entity) {
        var attack = entity.m_21051_(Attributes.f_22281_);
        if (attack != null) {
            attack.m_22120_(SET_ATTACK_UUID);
        }

        Attribute slashblade = ModAttributes.SLASHBLADE_DAMAGE.get();
        if (slashblade != null) {
            var instance = entity.m_21051_(slashblade);
            if (instance != null) {
                instance.m_22120_(SET_SLASH_UUID);
            }
        }
    }
}
