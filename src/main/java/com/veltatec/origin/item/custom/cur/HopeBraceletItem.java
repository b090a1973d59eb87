/*
 * Gives each equipped bracelet a flat 10.0 modifier on f_22276_ via BraceletItem, plus a set bonus
 * scaled by how many HopeBraceletItem stacks sit in the wearer's Curios slots. curioTick caches
 * that count under HopeBraceletCount in persistent data and rebuilds the bonus only when the count
 * changes or the percent modifier is missing. The bonus is a MULTIPLY_BASE percentage per bracelet
 * and, from 3 bracelets, a flat ADDITION amount per full group of 3. onUnequip clears both, and a
 * remaining bracelet's next tick puts the right amounts back.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.client.tooltip.CurioSetTooltip;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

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

public class HopeBraceletItem extends BraceletItem {
    /**
     * Both UUIDs come from fixed strings and stay identical across runs; the flat one exists only
     * from 3 bracelets.
     */
    private static final UUID SET_HEALTH_PCT_UUID = UUID.nameUUIDFromBytes(
            "origincore:hope_set.health_pct".getBytes(StandardCharsets.UTF_8));
    private static final UUID SET_HEALTH_FLAT_UUID = UUID.nameUUIDFromBytes(
            "origincore:hope_set.health_flat".getBytes(StandardCharsets.UTF_8));

    public HopeBraceletItem(Properties properties, String setId) {
        // Each bracelet passes a flat 10.0 on f_22276_, keyed by setId, to BraceletItem,
        // separately from the set bonus below.
        super(properties, flat(Attributes.f_22276_, 10.0D, setId));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CurioSetTooltip.appendHope(tooltip));
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity == null || entity.m_9236_().m_5776_()) {
            return;
        }

        int count = countEquippedHopeBracelets(entity);
        // Same rebuild rule as the ring set: a changed count, or onUnequip having stripped the
        // percent modifier while the old count stayed stored, triggers updateSetBonuses.
        if (count != entity.getPersistentData().m_128451_("HopeBraceletCount") || !setBonusesPresent(entity)) {
            entity.getPersistentData().m_128405_("HopeBraceletCount", count);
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

    private static int countEquippedHopeBracelets(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity)
                .map(handler -> handler.findCurios(stack -> stack.m_41720_() instanceof HopeBraceletItem).size())
                .orElse(0);
    }

    private static boolean setBonusesPresent(LivingEntity entity) {
        var instance = entity.m_21051_(Attributes.f_22276_);
        // Only the percent modifier is checked, since it exists for any count of 1 or more.
        return instance != null && instance.m_22111_(SET_HEALTH_PCT_UUID) != null;
    }

    private static void updateSetBonuses(LivingEntity entity, int count) {
        // Clearing first lets new amounts replace the old ones under the same UUIDs; a count of 0
        // ends with nothing applied.
        removeSetBonuses(entity);
        if (count <= 0) {
            return;
        }

        // Example: 2 bracelets give 0.10 * 2 = 0.20 MULTIPLY_BASE.
        addModifier(entity, Attributes.f_22276_, SET_HEALTH_PCT_UUID, 0.10D * count, AttributeModifier.Operation.MULTIPLY_BASE);

        // 3 to 5 bracelets add 20.0 flat and 6 add 40.0; the two parts use different operations,
        // which is why addModifier takes the operation as a parameter.
        int burst = count / 3;
        if (burst > 0) {
            addModifier(entity, Attributes.f_22276_, SET_HEALTH_FLAT_UUID, 20.0D * burst, AttributeModifier.Operation.ADDITION);
        }
    }

    private static void addModifier(LivingEntity entity, Attribute attribute, UUID uuid, double amount, AttributeModifier.Operation operation) {
        var instance = entity.m_21051_(attribute);
        if (instance != null) {
            instance.m_22118_(new AttributeModifier(uuid, "hope_set_bonus", amount, operation));
        }
    }

    private static void removeSetBonuses(LivingEntity entity) {
        var instance = entity.m_21051_(Attributes.f_22276_);
        if (instance != null) {
            instance.m_22120_(SET_HEALTH_PCT_UUID);
            // Both UUIDs are removed even when only the percent one was added, so dropping from 3
            // to 2 bracelets also clears the flat 20.0.
            instance.m_22120_(SET_HEALTH_FLAT_UUID);
        }
    }
}
