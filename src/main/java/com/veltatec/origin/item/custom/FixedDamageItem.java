/*
 * Item that caps a player's incoming damage. Two Forge handlers at lowest priority reset any
 * positive amount to FORCED_DAMAGE whenever the player holds this item in either of the two
 * checked stacks. They act at both the hurt and the damage stage, so changes other handlers make
 * between the two events are overridden again.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.item.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "origincore")
public class FixedDamageItem extends Item {
    /**
     * For example, a hit of 20.0 becomes 0.1 at both stages.
     */
    public static final float FORCED_DAMAGE = 0.1F;

    public FixedDamageItem(Properties properties) {
        super(properties);
    }

    /**
     * Compares the stacks from m_21205_ and m_21206_ against the registered FIXED_DAMAGE item; a
     * match in either one is enough.
     */
    public static boolean isHolding(Player player) {
        return player.m_21205_().m_150930_(ModItems.FIXED_DAMAGE.get())
                || player.m_21206_().m_150930_(ModItems.FIXED_DAMAGE.get());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("Tooltip.origincore.fixed_damage"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Returns true for every stack, whatever its contents.
     */
    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    /**
     * LOWEST priority makes this handler run after handlers of higher priority, so the amount it
     * sets is the last one written at this stage.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Damage is only adjusted on the server side.
        if (player.m_9236_().m_5776_()) return;
        // Zero or negative hurt amounts are left alone, here and at the damage stage.
        if (event.getAmount() <= 0.0F) return;
        if (!isHolding(player)) return;
        // Clears any cancellation an earlier handler set, so the hit still goes through, at the
        // forced amount.
        event.setCanceled(false);
        event.setAmount(FORCED_DAMAGE);
    }

    /**
     * Repeats the hurt-stage rules on LivingDamageEvent, which Forge fires later for the same hit,
     * so the final amount also ends up as FORCED_DAMAGE.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (event.getAmount() <= 0.0F) return;
        if (!isHolding(player)) return;
        event.setCanceled(false);
        event.setAmount(FORCED_DAMAGE);
    }
}
