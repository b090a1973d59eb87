/*
 * Drives the mod's items through the shared host's console with out(...) and then checks the
 * player, inventory, menu and world objects directly. Each test calls fresh() first, and after()
 * resets again, so no inventory, boss, cooldown or block carries over between tests. The cases
 * cover the box's stored contents, the one-boss-per-lineage guard on spawn eggs, items that summon
 * at a looked-at block or on an altar, damage reduction while an item is held, and food and
 * healing items with their cooldowns.
 */
package com.veltatec.origin;

import static com.veltatec.origin.HostFixture.all;
import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.out;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.BossSummonGuard;
import com.veltatec.origin.Enitiy.CustomBoss;
import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import host.Start;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** I1-I6, I8, I9 typed at the start's console, and the rules they rest on. */
class ItemJobsTest {
    /**
     * Also runs after a failing test, so a boss or cooldown it left behind cannot break the next
     * one.
     */
    @AfterEach
    void after() { fresh(); }

    @Test
    void boxOpensItsMenuAndKeepsItsContents() throws Exception {
        fresh();
        out("give origincore:luster_ingot 5"); // slot 0
        out("give origincore:endx_bao"); // slot 1, selected
        out("give origincore:endx_bao"); // slot 2
        // The menu has 36 player slots followed by 252 box slots, 288 in all; menu slot 27 is
        // hotbar slot 0 and menu slot 36 is the first box slot.
        assertTrue(out("use").contains("opened menu origincore:box_container (288 slots)"));
        out("click 27 shift"); // shift-click hotbar slot 0 into the box
        // Menu slot 29 is hotbar slot 2, the second box, which must stay in the player's
        // inventory.
        out("click 29 shift"); // a box does not go inside a box
        assertFalse(Start.player.m_150109_().f_35974_.get(2).m_41619_());
        out("close");
        // The saved list has 252 entries although only one stack went in, so its length follows
        // the box's slot count rather than the number of stacks stored.
        assertEquals(252, Start.player.m_21205_().m_41783_().m_128437_("BoxInventory", 10).size());
        String o = out("use");
        // Reopening reads the contents back from the item's tag, so the ingots reappear in the
        // first box slot; the console output is the failure message.
        assertEquals("5 origincore:luster_ingot", Start.player.f_36096_.f_38839_.get(36).m_7993_().toString(), o);
    }

    @Test
    void bossEggsRefuseASecondBossOfTheLineage() throws Exception {
        fresh();
        out("give origincore:den_lis_boss_spawn_egg 2");
        out("useon 0 63 5");
        assertEquals(1, all(DenLisBoss.class).size());
        // The refusal message is matched as the raw formatted string the egg sends.
        assertTrue(out("useon 0 63 8").contains("§c无法重复召唤"));
        out("give origincore:den_lis_two_spawn_egg");
        // DenLisTwo shares the DenLis lineage, so its egg is refused while the first boss lives
        // and nothing spawns.
        assertTrue(out("useon 0 63 8").contains("§c无法重复召唤"));
        assertEquals(0, all(DenLisTwo.class).size());
        out("give origincore:liwenyue_spawn_egg"); // another lineage
        out("useon 0 63 11");
        out("give origincore:custom_boss_spawn_egg"); // a plain egg
        out("useon 3 63 0");
        // Each of these spawns once, because the guard only blocks a second boss of the same
        // lineage.
        assertEquals(1, all(LiwenyueBoss.class).size());
        assertEquals(1, all(CustomBoss.class).size());
    }

    @Test
    void bossLineageRules() {
        fresh();
        DenLisTwo two = new DenLisTwo(com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister.DEN_LIS_TWO.get(), Start.player.m_9236_());
        assertEquals(BossSummonGuard.LINEAGE_DENLIS, BossSummonGuard.lineageOf(two));
        assertEquals(BossSummonGuard.LINEAGE_NONE, BossSummonGuard.lineageOf(Start.player));
        Start.player.m_9236_().m_7967_(two);
        // The literal 0 here is the lineage that two was just tagged with.
        assertTrue(BossSummonGuard.hasAliveBossOfLineage(0));
        assertFalse(BossSummonGuard.hasAliveBossOfLineage(1));
        assertFalse(BossSummonGuard.hasAliveBossOfLineage(-1));
        // Once discarded, the boss no longer counts as alive for its lineage.
        two.m_146870_(); // removed bosses are pruned
        assertFalse(BossSummonGuard.hasAliveBossOfLineage(0));
    }

    @Test
    void dreamBubbleSummonsAtTheLookedAtBlock() throws Exception {
        fresh();
        out("setblock 0 65 6 minecraft:stone"); // in the player's view (yaw 0 looks to +z)
        out("give origincore:origin_dream_bubble");
        out("use");
        CustomBoss boss = all(CustomBoss.class).get(0);
        // The boss stands centred on top of the stone block: z 6 + 0.5 = 6.5, and y 65 + 1 = 66.
        assertEquals(6.5, boss.m_20189_());
        assertEquals(66.0, boss.m_20186_());
        assertTrue(out("use").contains("on cooldown"));
    }

    @Test
    void altarItemsSummonOnAnAltarAndRefuseWithout() throws Exception {
        fresh();
        Start.player.m_7678_(300.5, 64, 300.5, 0, 0); // far from other tests' altars
        out("give origincore:dream_of_an_infinite_future.");
        // Far from any altar, each item refuses with its own message, one a translation key and
        // one a literal string.
        assertTrue(out("use").contains("message.origincore.dream_future.no_altar"));
        out("give origincore:gauge_of_time_x");
        assertTrue(out("use").contains("§c你附近没有找到祭坛！"));
        out("setblock 302 64 302 origincore:altar_block");
        // Using the gauge on the altar summons a DenLisBoss and reports that it has awoken.
        assertTrue(out("useon 302 64 302").contains("已苏醒"));
        assertEquals(1, all(DenLisBoss.class).size());
        out("give origincore:dream_of_an_infinite_future.");
        assertTrue(out("use").contains("SUCCESS"));
        out("tick 89");
        // The dream item's summon is delayed by about 90 ticks, so nothing exists after 89.
        assertEquals(0, all(LiwenyueThree.class).size());
        out("tick 2"); // the scheduler's due tick is seen at the end of tick 90 or 91 (see the start's tick order)
        LiwenyueThree three = all(LiwenyueThree.class).get(0);
        // The boss appears one block above the altar, at y 64 + 1.
        assertEquals(65.0, three.m_20186_());
        assertTrue(out("use").contains("on cooldown"));
    }

    @Test
    void fixedDamageTurnsEveryHitIntoATenth() throws Exception {
        fresh();
        out("give origincore:fixed_damage");
        Start.player.m_6469_(Start.player.m_9236_().m_269111_().m_269264_(), 15.0F);
        // A 15-point hit while the item is held costs only 0.1 health, so 20 falls to 19.9.
        assertEquals(19.9F, Start.player.m_21223_(), 1e-4);
        // Clears the hurt cooldown from the first hit so the second one is applied.
        Start.player.f_19802_ = 0;
        // Selecting the empty hotbar slot 5 means the item is no longer held, so the 5 points land
        // in full: 19.9 - 5 = 14.9.
        Start.player.m_150109_().f_35977_ = 5; // not holding it: full damage
        Start.player.m_6469_(Start.player.m_9236_().m_269111_().m_269264_(), 5.0F);
        assertEquals(14.9F, Start.player.m_21223_(), 1e-4);
    }

    @Test
    void dewHealsIsUsedUpAndCoolsDown() throws Exception {
        fresh();
        Start.player.m_21153_(5.0F);
        out("give origincore:dew_of_genesis_1 2");
        out("use");
        assertEquals(11.0F, Start.player.m_21223_()); // 5 + 5 + 5% of 20
        // Although two were given, the held stack is empty after one use.
        assertTrue(Start.player.m_21205_().m_41619_());
        out("give origincore:dew_of_genesis_1");
        // The cooldown blocks a fresh dew of the same kind.
        assertTrue(out("use").contains("on cooldown"));
        out("give origincore:dew_of_genesis_9");
        out("use");
        // A different dew is not under that cooldown; healing from 11 stops at 20.
        assertEquals(20.0F, Start.player.m_21223_()); // capped at max health
    }

    @Test
    void tyIceFeedsAndGivesItsEffects() throws Exception {
        fresh();
        Start.player.foodLevel = 10;
        out("give origincore:ty_ice");
        out("eat");
        // Eating the ice adds 3 food, from 10 to 13, and is used up.
        assertEquals(13, Start.player.foodLevel);
        assertNotNull(Start.player.m_21124_(MobEffects.f_19605_));
        assertEquals(200, Start.player.m_21124_(MobEffects.f_19607_).m_19557_());
        assertTrue(Start.player.m_21205_().m_41619_());
    }
}
