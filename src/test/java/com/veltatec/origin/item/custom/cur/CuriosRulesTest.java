/*
 * Equips Fate items through the Curios inventory of a new ServerPlayer and checks the attack and
 * speed values after each equip, tick and unequip. It then uses the host command line to check
 * decreed_destiny's extra damage on a summoned zombie. Order matters: the set bonus and the
 * contract only update on inv.tick(), so each expected number depends on which ticks came before
 * it.
 */
package com.veltatec.origin.item.custom.cur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.veltatec.origin.HostFixture;
import com.veltatec.origin.item.ModItems;
import host.Start;
import java.util.UUID;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosInventory;

/** I11: equipping through the curios stand-in (canEquip, modifiers, curioTick, onUnequip) on a player of its own. */
class CuriosRulesTest {
    /**
     * Tolerance for comparing summed attribute doubles such as 1.0 + 3 × 0.1.
     */
    private static final double EPS = 1e-9;

    @Test
    void ringsSetBonusAndContractSpeedCap() {
        HostFixture.server();
        // The player gets a profile of its own but shares Start.player's level, so its curios and
        // modifiers stay off the shared player.
        ServerPlayer p = new ServerPlayer(Start.server, (ServerLevel) Start.player.m_9236_(), new GameProfile(UUID.randomUUID(), "Curio"));
        p.f_8906_ = new ServerGamePacketListenerImpl(new Connection());
        // orElseThrow fails the test if no curios inventory is attached to the player.
        CuriosInventory inv = CuriosApi.getCuriosInventory(p).orElseThrow();
        assertEquals(10, CuriosApi.getSlotSize("origin_ring")); // from the shipped Curios data

        // Rings: only in origin_ring, one copy of each; each gives +10% base attack.
        assertTrue(inv.equip("origin_ring", new ItemStack(ModItems.FATE_RING_RED.get())));
        assertFalse(inv.equip("origin_ring", new ItemStack(ModItems.FATE_RING_RED.get())));
        assertFalse(inv.equip("destiny", new ItemStack(ModItems.FATE_RING_BLUE.get())));
        assertTrue(inv.equip("origin_ring", new ItemStack(ModItems.FATE_RING_BLUE.get())));
        assertTrue(inv.equip("origin_ring", new ItemStack(ModItems.FATE_RING_GREEN.get())));
        // Base attack 1.0 plus three rings at 0.1 each gives 1.3; the set bonus has not been built
        // yet.
        assertEquals(1.3, p.m_21133_(Attributes.f_22281_), EPS);
        // Fate set bonus: +5% a ring, rebuilt on the tick after the count changes.
        inv.tick();
        // After the tick, 3 rings × 0.05 adds 0.15: 1.3 + 0.15 = 1.45.
        assertEquals(1.45, p.m_21133_(Attributes.f_22281_), EPS);
        inv.unequip("origin_ring");
        // Unequipping drops one ring's 0.1 and the whole set bonus at once: 1.0 + 2 × 0.1 = 1.2.
        assertEquals(1.2, p.m_21133_(Attributes.f_22281_), EPS);
        inv.tick();
        // The tick rebuilds the bonus for two rings: 1.2 + 2 × 0.05 = 1.3.
        assertEquals(1.3, p.m_21133_(Attributes.f_22281_), EPS);

        // destiny_contract: only in fate_contract; latches at natural speed <= 0.25, then caps faster speeds at 0.25.
        assertFalse(inv.equip("origin_ring", new ItemStack(ModItems.DESTINY_CONTRACT.get())));
        assertTrue(inv.equip("fate_contract", new ItemStack(ModItems.DESTINY_CONTRACT.get())));
        var speed = p.m_21051_(Attributes.f_22279_);
        // One id for the boost, so the same modifier can be removed and added again below.
        UUID boost = UUID.randomUUID();
        speed.m_22118_(new AttributeModifier(boost, "boost", 0.3, AttributeModifier.Operation.ADDITION));
        inv.tick();
        // Base 0.1 + 0.3 = 0.4 is left as it is.
        assertEquals(0.4, p.m_21133_(Attributes.f_22279_), EPS); // not latched yet
        speed.m_22120_(boost);
        // With the boost gone, speed is the base 0.1, at or under 0.25, so this tick latches the
        // contract.
        inv.tick();
        speed.m_22118_(new AttributeModifier(boost, "boost", 0.3, AttributeModifier.Operation.ADDITION));
        inv.tick();
        // The re-added boost would give 0.4; the latched contract caps it at 0.25 on this tick.
        assertEquals(0.25, p.m_21133_(Attributes.f_22279_), EPS);
        inv.unequip("fate_contract");
        // Unequipping removes the cap at once, with no tick, leaving base plus boost.
        assertEquals(0.4, p.m_21133_(Attributes.f_22279_), EPS);
    }

    @Test
    void decreedDestinyAddsHalfTheWearersMaxHealthInFull() throws Exception {
        HostFixture.fresh();
        HostFixture.out("equip origincore:decreed_destiny destiny");
        try {
            // Keeps the digits after "id " in the summon output; (?s) lets .* match across line
            // breaks. If nothing matches, replaceAll leaves the whole output unchanged.
            String id = HostFixture.out("summon minecraft:zombie 2 64 2").replaceAll("(?s).*id (\\d+).*", "$1");
            // the fist's 1, then 10 more, though the zombie's invulnerability has just begun
            String hit = HostFixture.out("hit " + id);
            // Half of the wearer's 20 max health is 10; with the fist's 1, the zombie's 20 drops
            // to 20 − 11 = 9.
            assertTrue(hit.contains("health 9.0"), hit);
        } finally {
            // Unequips in finally so the shared player does not carry the item into later tests.
            HostFixture.out("unequip destiny");
        }
    }
}
