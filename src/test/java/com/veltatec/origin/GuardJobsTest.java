/*
 * These tests cover the boss guards and the Liwenyue trial guard through console commands and
 * ticks. They check that a second summon of the same boss is refused, that a distant boss keeps
 * its chunk forced and then leaves, and that the trial strips flight from a nearby player and
 * announces that player's death in chat.
 */
package com.veltatec.origin;

import static com.veltatec.origin.HostFixture.all;
import static com.veltatec.origin.HostFixture.capture;
import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.out;
import static com.veltatec.origin.HostFixture.summon;
import static com.veltatec.origin.HostFixture.tickAlive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import host.Start;
import net.minecraft.world.level.ChunkPos;
import org.junit.jupiter.api.Test;

/** E4 and E8: the boss guards and the Liwenyue trial guard at the start's console. */
class GuardJobsTest {
    @Test
    void duplicateBossIsRefusedAndAFarBossLeavesAfterFiveSeconds() throws Exception {
        fresh();
        out("summon origincore:liwenyue 5 64 5");
        // The second summon prints a red refusal, and only the first boss exists.
        String o = out("summon origincore:liwenyue 8 64 8");
        assertTrue(o.contains("§c无法重复召唤") && o.contains("refused"), o);
        assertEquals(1, all(LiwenyueBoss.class).size());

        DenLisBoss far = summon(DenLisBoss.class, "summon origincore:den_lis_boss 200 64 200"); // 280 blocks away
        var forced = Start.player.m_9236_().m_7726_().getForcedChunks();
        // Block 200 lies in chunk 200 >> 4 = 12 on both axes, which is forced while the far boss
        // is present.
        assertTrue(forced.contains(new ChunkPos(12, 12)));
        tickAlive(60);
        assertFalse(far.m_213877_());
        // The boss is still present at 60 ticks and gone by 120, so the roughly five-second limit
        // falls between the two checks, and its forced chunk is released with it.
        tickAlive(60);
        assertTrue(far.m_213877_());
        assertFalse(forced.contains(new ChunkPos(12, 12)));
    }

    @Test
    void trialGroundsFlyersAndBroadcastsTheirDeath() throws Exception {
        fresh();
        out("equip origincore:wings_named_freedom magic_ring"); // its curioTick grants mayfly each tick, before the guard's END tick
        var abilities = Start.player.m_150110_();
        // Both ability flags are switched on by hand, so the single tick below shows the guard
        // clearing them even while the equipped wings keep granting flight.
        abilities.f_35936_ = abilities.f_35935_ = true;
        LiwenyueBoss boss = summon(LiwenyueBoss.class, "summon origincore:liwenyue 20 64 20");
        tickAlive(1);
        assertFalse(abilities.f_35935_ || abilities.f_35936_);
        out("unequip magic_ring");
        // Clearing the hurt cooldown makes sure the lethal hit is not refused.
        Start.player.f_19802_ = 0;
        String o = capture(() -> Start.player.m_6469_(Start.player.m_269291_().m_269333_(boss), 1000.0F)); // the boss kills the player
        assertTrue(o.contains("[chat] Dev没能通过李§k文月§r的试炼"), o);
    }
}
