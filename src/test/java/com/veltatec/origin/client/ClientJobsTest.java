/*
 * Checks client-side jobs through the start's client frame, which returns the lines one frame
 * drew. The tests cover the GeckoLib animation a boss plays for its synced attack state, the back
 * ring shader's view uniform, the magic circle's quads, tooltips that change with sneaking, the
 * order of items in the creative tabs, post effects sent by packet or tied to a status effect, and
 * boss music that follows the boss's heartbeats. Each test starts from fresh() or
 * HostFixture.server(), then triggers the effect on the server side or the client side and asserts
 * with drew(...) whether a frame shows it.
 */
package com.veltatec.origin.client;

import static com.veltatec.origin.HostFixture.drew;
import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.out;
import static com.veltatec.origin.HostFixture.summon;
import static com.veltatec.origin.HostFixture.tickAlive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.HostFixture;
import com.veltatec.origin.client.backring.LiwenyueBackRingShaders;
import com.veltatec.origin.core.ModEffects;
import com.veltatec.origin.network.LightningFlashPacket;
import com.veltatec.origin.network.ModNetworking;
import host.Start;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Client jobs through the start's client frame: C1 (GeckoLib animation), I10 (tooltip), L6 (tabs), C2/C4 (packets to client effects). */
class ClientJobsTest {
    @Test
    void geckoControllerPlaysTheAnimationTheSyncedAttackStateNames() throws Exception {
        fresh();
        // Summons the boss 8 blocks along the player's look so it is in view and gets drawn.
        Vec3 at = Start.player.m_146892_().m_82549_(Start.player.m_20154_().m_82490_(8));
        LiwenyueThree boss = (LiwenyueThree) Start.summon("origincore:liwenyue_three", at.f_82479_, at.f_82480_, at.f_82481_);
        String drawn = "LiwenyueThreeRenderer drew origincore:geo/liwenyue_2.geo.json";
        drew(true, drawn + " texture origincore:textures/entity/liwenyue_2.png, controller controller chose normal_state, layer LiwenyueThreeBackRingLayer");
        // Ticks for up to 200 ticks until the boss starts an attack, which it syncs to the client
        // as its attack state.
        for (int i = 0; i < 200 && boss.getAttackState() == LiwenyueThree.ATTACK_STATE_NONE; i++) tickAlive(1);
        int attack = boss.getAttackState(); // the first round draws attacks 1-4
        Vec3 to = boss.m_20182_().m_82546_(Start.player.m_146892_()); // it teleported beside the player, who turns to it
        // Turns the player toward the boss, which moved beside it, so it is drawn again: yaw =
        // atan2(-dx, dz) and pitch = -atan2(dy, horizontal distance); a boss straight ahead on +z
        // gives yaw 0 and pitch 0.
        Start.player.m_7678_(Start.player.m_20185_(), Start.player.m_20186_(), Start.player.m_20189_(),
                (float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)), (float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.hypot(to.f_82479_, to.f_82481_))));
        // The animation name is attck_ followed by the attack number, spelled as the controller
        // names it.
        drew(true, drawn + " texture origincore:textures/entity/liwenyue_2.png, controller controller chose attck_" + attack);
        boss.m_146870_();
    }

    @Test
    void backRingViewDotIsOneFaceOnAndZeroEdgeOn() throws Exception {
        fresh();
        Start.player.m_7678_(0.5, 64, 0.5, 90, 0); // looking along -x
        // The boss is 8 blocks ahead along -x, from x 0.5 to x -7.5.
        LiwenyueThree boss = (LiwenyueThree) Start.summon("origincore:liwenyue_three", -7.5, 64, 0.5);
        boss.m_146922_(-90); // facing the player, so its back ring is seen face on
        // A frame must be drawn before the uniform holds the new view.
        Start.frame();
        assertEquals(1.0F, LiwenyueBackRingShaders.getShader().m_173348_("ViewDot").values[0], 0.01F);
        boss.m_146922_(180); // turned aside: the ring is seen edge on
        Start.frame();
        // At yaw 180 the boss faces along -z, at right angles to the line of sight, so the dot
        // falls to about 0.
        assertEquals(0.0F, LiwenyueBackRingShaders.getShader().m_173348_("ViewDot").values[0], 0.01F);
        boss.m_146870_();
    }

    @Test
    void magicCircleDrawsOneQuadForEachFace() throws Exception {
        fresh();
        out("/testmagiccircle 2");
        // Two faces make 2 quads of 4 vertices, 8 in all.
        drew(true, "draw entity_cutout_no_cull[origincore:textures/entity/mofazhen.png]: 8 vertices (QUADS,");
    }

    @Test
    void tooltipFollowsShift() throws Exception {
        HostFixture.server();
        Start.run("give origincore:yibi");
        Start.run("sneak off");
        // Without sneaking, the tooltip has the name and one line; sneaking swaps that line for
        // three others.
        assertEquals(List.of("item.origincore.yibi", "Tooltip.origincore.yibi1"), Start.tooltip());
        Start.run("sneak on");
        assertEquals(List.of("item.origincore.yibi", "Tooltip.origincore.yibi2", "Tooltip.origincore.yibi3", "Tooltip.origincore.yibi4"), Start.tooltip());
        // Sneaking is switched off again so it does not leak into other tests.
        Start.run("sneak off");
    }

    @Test
    void creativeTabsListTheirItemsInOrder() throws Exception {
        HostFixture.server();
        String tabs = out("tabs");
        assertTrue(tabs.contains("tab origincore:tutorial_tab \"creativetab.tutorial_tab\" icon 1 origincore:withered_ingot:\n  withered_ingot, luster_ingot, luster_grain, "), tabs);
        // The first tab ends with the liwenyue spawn egg, and the advanced tab follows it.
        assertTrue(tabs.contains(", liwenyue_spawn_egg\ntab origincore:advanced_tab "), tabs);
    }

    @Test
    void flashesAndBossMusicFollowTheirTriggers() throws Exception {
        fresh();
        // C4: the lightning flash post chain while its ticks last; the error flash while the player has Insight Anomaly
        drew(false, "post effect");
        // A flash of 3 ticks is still drawn at once and is gone after 4 ticks.
        ModNetworking.sendLightningFlashToPlayer(new LightningFlashPacket(3), Start.player);
        drew(true, "post effect origincore:shaders/post/lightning_flash.json [origincore:lightning_flash, minecraft:blit]");
        Start.run("tick 4");
        drew(false, "post effect");
        // The error flash lasts as long as the player has the effect, not its full 100 ticks.
        Start.player.m_7292_(new MobEffectInstance(ModEffects.INSIGHT_ANOMALY.get(), 100, 0));
        drew(true, "post effect origincore:shaders/post/error_flash.json");
        Start.player.m_21195_(ModEffects.INSIGHT_ANOMALY.get());
        drew(false, "post effect");
        // C2: a boss's heartbeats start its track; when they stop coming (the player left) it fades out
        summon(DenLisTwo.class, "summon origincore:den_lis_two 5 64 5");
        tickAlive(2);
        // Two ticks of the boss's heartbeats are enough to start its track.
        drew(true, "origincore:boss_music_daian_2 (records");
        out("give origincore:heart_of_origin");
        // Using the heart sends the player to the mining dimension, so the boss's heartbeats stop
        // reaching it.
        out("use");
        tickAlive(90);
        // After 90 ticks the track is stale but still fading; by 130 ticks, past 80 + 40 = 120, it
        // has stopped.
        drew(true, "origincore:boss_music_daian_2"); // stale after 80 ticks, then a 40-tick fade
        tickAlive(40);
        drew(false, "origincore:boss_music_daian_2");
    }
}
