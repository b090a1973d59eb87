/*
 * Caps a player's f_22279_ attribute at SPEED_CAP while the contract is worn and "latched". It
 * latches the first time uncappedSpeed, the value with this item's own modifier divided out, is at
 * or below 0.25. From then on, a MULTIPLY_TOTAL modifier sized to bring the value down to 0.25 is
 * kept in place on every curioTick. The latch is stored both on the stack's tag and in the
 * player's persistent data; onUnequip clears both unless the slot is refilled with another
 * contract. When `server` is true, modifier changes are pushed to the player with an attributes
 * packet, and the nested event class re-applies everything on login, dimension change, respawn and
 * clone.
 */
package com.veltatec.origin.item.custom.cur;

import com.veltatec.origin.Utils.LocalUtil;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class FateContractItem extends Item implements ICurioItem {
    /**
     * Fixed id by which the cap modifier is found, replaced and removed.
     */
    private static final UUID SPEED_CAP_UUID = UUID.fromString("20060933-6666-6666-6666-200609330066");
    private static final double SPEED_CAP = 0.25D;
    /**
     * The same key is used in the stack tag and in the player's persistent data.
     */
    private static final String LATCHED_TAG = "FateContractLatched";

    public FateContractItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(LocalUtil.returnner("fate_contract.line1"));
        tooltip.add(LocalUtil.returnner("fate_contract.line2"));
        tooltip.add(LocalUtil.returnner("fate_contract.line3"));
        tooltip.add(LocalUtil.returnner("fate_contract.line4"));
        tooltip.add(LocalUtil.returnner("fate_contract.line5"));
        // The contract's five lines come before whatever the base method adds.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return slotContext.identifier().equals("fate_contract");
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // enforce runs on both sides of the m_5776_() check with forceSync off, so a packet is
        // sent only when the modifier actually changes.
        if (slotContext.entity() instanceof Player player) {
            enforce(player, stack, false);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Swapping one contract for another keeps the latch and the cap.
        if (newStack.m_41720_() instanceof FateContractItem) {
            return;
        }
        if (!(slotContext.entity() instanceof Player player) || player.m_9236_().m_5776_()) {
            return;
        }
        // The latch is wiped from the removed stack, from f_36096_.m_142621_(), from every stack
        // in f_35974_ and f_35976_, and from persistent data. A re-equipped copy therefore starts
        // unlatched until the speed next falls to 0.25 or below.
        clearLatch(stack);
        if (player.f_36096_ != null) {
            clearLatch(player.f_36096_.m_142621_());
        }
        player.m_150109_().f_35974_.forEach(FateContractItem::clearLatch);
        player.m_150109_().f_35976_.forEach(FateContractItem::clearLatch);
        player.getPersistentData().m_128473_(LATCHED_TAG);
        if (removeSpeedCap(player)) {
            syncSpeed(player);
        }
    }

    /**
     * Three outcomes. At or below the cap, the latch is set and no modifier is needed. Above it
     * while unlatched, any leftover modifier is dropped. Above it while latched, the modifier is
     * resized.
     */
    private static void enforce(Player player, ItemStack stack, boolean forceSync) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed == null) {
            return;
        }
        // When `server` is false the same checks run, but no latch data is written and no packet
        // is sent.
        boolean server = !player.m_9236_().m_5776_();
        double natural = uncappedSpeed(speed);
        if (natural <= SPEED_CAP) {
            if (server) {
                markLatched(player, stack);
            }
            if (removeSpeedCap(player) && server) {
                syncSpeed(player);
            }
            return;
        }
        if (!isLatched(player, stack)) {
            if (server && removeSpeedCap(player)) {
                syncSpeed(player);
            }
            return;
        }
        if (server) {
            // Rewritten on each latched pass, so a latch known only from the stack tag spreads to
            // the player's persistent data.
            player.getPersistentData().m_128379_(LATCHED_TAG, true);
        }
        boolean changed = updateSpeedCap(speed, natural);
        if (server && (changed || forceSync)) {
            syncSpeed(player);
        }
    }

    private static boolean isLatched(Player player, ItemStack stack) {
        if (isLatched(stack)) {
            return true;
        }
        // When m_5776_() is true, only the stack tag counts as a latch.
        return !player.m_9236_().m_5776_() && player.getPersistentData().m_128471_(LATCHED_TAG);
    }

    private static boolean isLatched(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(LATCHED_TAG);
    }

    private static void markLatched(Player player, ItemStack stack) {
        player.getPersistentData().m_128379_(LATCHED_TAG, true);
        if (isLatched(stack)) {
            return;
        }
        stack.m_41784_().m_128379_(LATCHED_TAG, true);
    }

    private static void clearLatch(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_(LATCHED_TAG);
        }
    }

    private static boolean removeSpeedCap(Player player) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null && speed.m_22111_(SPEED_CAP_UUID) != null) {
            speed.m_22120_(SPEED_CAP_UUID);
            return true;
        }
        return false;
    }

    private static boolean updateSpeedCap(AttributeInstance speed, double natural) {
        // For a natural value of 0.30 the amount is 0.25 / 0.30 - 1 ≈ -0.1667, and MULTIPLY_TOTAL
        // scales the value by 0.8333 to reach 0.25.
        double amount = SPEED_CAP / natural - 1.0D;
        AttributeModifier existing = speed.m_22111_(SPEED_CAP_UUID);
        // The 1e-4 tolerance keeps small float drift from rebuilding the modifier, and sending a
        // packet, on every tick.
        if (existing != null && Math.abs(existing.m_22218_() - amount) <= 1.0E-4D) {
            return false;
        }
        // The old modifier is removed before a new one is added under the same id.
        if (existing != null) {
            speed.m_22120_(SPEED_CAP_UUID);
        }
        speed.m_22118_(new AttributeModifier(
                SPEED_CAP_UUID,
                "fate_contract_speed_cap",
                amount,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        ));
        return true;
    }

    private static void syncSpeed(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Only a ServerPlayer gets the packet, which carries m_21204_().m_22170_() through
            // f_8906_.
            serverPlayer.f_8906_.m_9829_(new ClientboundUpdateAttributesPacket(serverPlayer.m_19879_(), serverPlayer.m_21204_().m_22170_()));
        }
    }

    /**
     * Divides out this item's own MULTIPLY_TOTAL factor to recover the value without the cap;
     * other modifiers stay included. For example, a value of 0.25 with an amount of -0.1667 gives
     * 0.25 / 0.8333 = 0.30. A factor within 1e-6 of zero returns the raw value to avoid dividing
     * by zero.
     */
    private static double uncappedSpeed(AttributeInstance speed) {
        AttributeModifier existing = speed.m_22111_(SPEED_CAP_UUID);
        double value = speed.m_22135_();
        if (existing != null && existing.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
            double factor = 1.0D + existing.m_22218_();
            if (Math.abs(factor) < 1.0E-6D) {
                return value;
            }
            return value / factor;
        }
        return value;
    }

    @Mod.EventBusSubscriber(modid = "origincore")
    public static class FateContractEvents {
        @SubscribeEvent
        public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
            resync(event.getEntity());
        }

        @SubscribeEvent
        public static void onDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
            resync(event.getEntity());
        }

        @SubscribeEvent
        public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
            resync(event.getEntity());
        }

        @SubscribeEvent
        public static void onClone(PlayerEvent.Clone event) {
            Player original = event.getOriginal();
            // The persistent latch flag is carried from the old player entity to the new one
            // before resync, so a latched contract stays latched.
            if (original.getPersistentData().m_128471_(LATCHED_TAG)) {
                event.getEntity().getPersistentData().m_128379_(LATCHED_TAG, true);
            }
            resync(event.getEntity());
        }

        /**
         * Skipped when m_5776_() is true. Otherwise it enforces against the first contract found
         * in curios with forceSync on, so the player receives the attributes even if the modifier
         * did not change.
         */
        private static void resync(Player player) {
            if (player.m_9236_().m_5776_()) {
                return;
            }
            CuriosApi.getCuriosInventory(player).ifPresent(inv -> inv.findFirstCurio(stack -> stack.m_41720_() instanceof FateContractItem)
                    .ifPresent(found -> enforce(player, found.stack(), true)));
        }
    }
}
