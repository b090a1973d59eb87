package com.veltatec.origin.client;

import static com.veltatec.origin.HostFixture.all;
import static com.veltatec.origin.HostFixture.drew;
import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.hurt;
import static com.veltatec.origin.HostFixture.out;
import static com.veltatec.origin.HostFixture.summon;
import static com.veltatec.origin.HostFixture.tickAlive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.BlackHoleEntity;
import com.veltatec.origin.Enitiy.BossRangeGuard;
import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.MagicCircleEntity;
import com.veltatec.origin.Enitiy.WhiteChargeOrb;
import com.veltatec.origin.HostFixture;
import com.veltatec.origin.client.blockchange.BlockChangeClient;
import host.Start;
import java.io.File;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** Client effects from their server triggers (bosses, items, clicks) through the start's client frame: C3, C5-C9, C11, C10, I1 box screen, I12 held renderer, particles. */
class ClientEffectsJobsTest {
    /** Whether one client frame drew a line containing the text. */
    private static boolean frameHas(String text) {
        return Start.frame().stream().anyMatch(l -> l.contains(text));
    }

    /** Ticks (each one tick step) until a frame after the tick draws the text, at most n ticks. */
    private static void tickUntilDrawn(String text, int n, HostFixture.Step tick) throws Exception {
        // The frame is checked after each tick, so n counts ticks starting from 1.
        for (int i = 1; i <= n; i++) {
            tick.run();
            if (frameHas(text)) return;
        }
        throw new AssertionError("no " + text + " within " + n + " ticks");
    }

    /** Waits up to 20 s of the client's clock for a frame that draws the text (or, with expected false, one that does not); the effects that run on milliseconds. */
    private static void drawsWithin20s(boolean expected, String text) throws Exception {
        // A wall-clock deadline is used because these effects run on milliseconds, not ticks. A
        // timeout falls through to drew, which then fails.
        long until = System.currentTimeMillis() + 20_000;
        while (frameHas(text) != expected && System.currentTimeMillis() < until) Thread.sleep(50);
        drew(expected, text);
    }

    @Test
    void denLisTwoMagicCircleFlashesWhiteAndShakesTheCameraWhileItHurts() throws Exception {
        fresh();
        summon(DenLisTwo.class, "summon origincore:den_lis_two 5 64 5");
        // 2:28 is 148 s, or 2960 ticks at 20 a second. 3100 ticks leaves some margin.
        for (int i = 0; i < 3100 && all(MagicCircleEntity.class).isEmpty(); i++) tickAlive(1); // the circle comes at 2:28 of its music
        assertEquals(1, all(MagicCircleEntity.class).size());
        // 330 ticks in, the circle has not hurt anyone yet, so there is no shake or overlay.
        tickAlive(330);
        drew(false, "camera yaw");
        drew(false, "gui overlay post");
        tickUntilDrawn("camera yaw", 20, () -> tickAlive(1)); // MagicCircleEffectPacket(true) with the first of its 40 damage ticks
        // Exactly one position_color quad is drawn per frame.
        assertEquals(1, Start.frame().stream().filter(l -> l.startsWith("draw minecraft:position_color: 4 vertices")).count()); // the white flash, once a frame
        // Once the 40 damage ticks are over, the shake and the overlay both end.
        tickAlive(40);
        drew(false, "camera yaw");
        drew(false, "gui overlay post");
    }

    /** One tick of a player who keeps close to the boss: pushed off farther than 24 blocks, it walks back to 8. */
    private static void stayNear(Entity boss) throws Exception {
        // This is the vector from the boss to the player. Beyond 24 blocks, the player is put 8
        // blocks from the boss along that same direction, at y 64.
        Vec3 away = Start.player.m_20182_().m_82546_(boss.m_20182_());
        if (away.m_82553_() > 24) {
            Vec3 back = boss.m_20182_().m_82549_(away.m_82541_().m_82490_(8));
            Start.player.m_6034_(back.f_82479_, 64, back.f_82481_);
        }
        tickAlive(1);
    }

    @Test
    void liwenyueThreeConversionShakesAndFadesAndItsChargeOrbsGrayTheEdge() throws Exception {
        fresh();
        LiwenyueThree boss = summon(LiwenyueThree.class, "summon origincore:liwenyue_three 5 64 5");
        // 1:10 is 1400 ticks at 20 a second. 1500 leaves some margin.
        for (int i = 0; i < 1500 && boss.getAttackState() != LiwenyueThree.ATTACK_STATE_CONVERSION; i++) stayNear(boss); // at 1:10 of its music
        assertEquals(LiwenyueThree.ATTACK_STATE_CONVERSION, boss.getAttackState());
        drew(false, "camera yaw");
        tickUntilDrawn("camera yaw", 200, () -> stayNear(boss)); // the black hole's shake
        tickUntilDrawn("overlay example_black_fade", 200, () -> stayNear(boss));
        // 200 ticks later both the fade and the shake must be gone.
        tickAlive(200);
        drew(false, "overlay example_black_fade");
        drew(false, "camera yaw");
        int t = 0;
        // t is kept outside the loop so the failure message can report how long it waited.
        for (; t < 4000 && all(WhiteChargeOrb.class).isEmpty(); t++) stayNear(boss); // attacks 7 and 8 come in the rounds after the conversion
        assertFalse(all(WhiteChargeOrb.class).isEmpty(), "no charge orbs in " + t + " ticks");
        tickUntilDrawn("overlay example_gray_edge", 200, () -> stayNear(boss)); // an orb bursts on the player
        drawsWithin20s(false, "overlay example_gray_edge"); // it lasts 0.7 s
    }

    @Test
    void liwenyueBossBarShowsWhileTheBossIsNearAndDevAutopilotRunsOnlyWithItsFile() throws Exception {
        fresh();
        drew(false, "overlay liwenyue_boss_bar");
        // The boss is summoned 5 blocks along x at the player's height, so the bar shows at once.
        Entity boss = Start.summon("origincore:liwenyue", Start.player.m_20185_() + 5, Start.player.m_20186_(), Start.player.m_20189_());
        drew(true, "text \"entity.origincore.liwenyue\"");
        boss.m_146870_(); // the autopilot's boss would be refused next to one of its lineage
        // C11: without devshot.enable in the working directory the autopilot never counts; with it, it summons and shoots on its 20th tick
        File enable = new File("devshot.enable");
        // Deleting first makes the autopilot start disabled whatever an earlier run left.
        enable.delete();
        // 20 frames without the file must not give a single screenshot.
        for (int i = 0; i < 20; i++) drew(false, "screenshot");
        try {
            enable.createNewFile();
            for (int i = 0; i < 19; i++) drew(false, "screenshot");
            drew(true, "screenshot devshot_1");
            assertEquals(0, all(LiwenyueThree.class).size()); // the client thread hands the summon to the server
            // One server tick runs the summon that the client handed over.
            Start.run("tick 1");
            assertEquals(1, all(LiwenyueThree.class).size());
            for (int i = 0; i < 100; i++) Start.frame(); // shots 2 to 6, then on the 120th tick tp 600 down and kill
            Start.run("tick 1");
            // A y below -500 shows the 600-block drop happened.
            assertTrue(all(LiwenyueThree.class).get(0).m_20186_() < -500);
        } finally {
            // The file is removed even on failure, so later runs start disabled.
            enable.delete();
        }
        Start.run("tick " + BossRangeGuard.NO_PLAYER_DESPAWN_DELAY); // with no player within 8 chunks it takes itself away
        assertEquals(0, all(LiwenyueThree.class).size());
    }

    @Test
    void curioSetTooltipCountsTheRingsTheServerPlayerWears() throws Exception {
        fresh();
        var curios = CuriosApi.getCuriosInventory(Start.player).get();
        // Unequip until none are left, so the count starts at 0 whatever earlier tests wore.
        while (curios.unequip("origin_ring") != null) { }
        Start.run("give origincore:fate_ring_red");
        assertTrue(Start.tooltip().contains("§7当前穿戴命运戒：§b0 §7枚"));
        Start.run("equip origincore:fate_ring_orange origin_ring");
        Start.run("equip origincore:fate_ring_purple origin_ring");
        List<String> two = Start.tooltip();
        // With two rings worn, the count reads 2 and the coefficient line asks for at least 3.
        assertTrue(two.contains("§7当前穿戴命运戒：§b2 §7枚") && two.contains("§7拔刀剑伤害系数：§8至少需要3枚命运戒"), two::toString);
        Start.run("equip origincore:fate_ring_green origin_ring"); // a third ring makes a group
        // Three rings make one group, which gives +15%.
        assertTrue(Start.tooltip().contains("§7拔刀剑伤害系数：§d+15%§7（每穿戴3枚+15%）"));
        while (curios.unequip("origin_ring") != null) { }
    }

    @Test
    void blackHoleLensingDrawsWhileOneIsInViewUntilItsLifetimeEnds() throws Exception {
        fresh();
        Start.run("tick 1");
        drew(false, "draw origincore:black_hole");
        // 20 blocks along the look direction from the eyes, so the black hole is in view.
        Vec3 at = Start.player.m_146892_().m_82549_(Start.player.m_20154_().m_82490_(20));
        Start.summon("origincore:black_hole", at.f_82479_, at.f_82480_, at.f_82481_);
        drew(true, "draw origincore:black_hole: 19200 vertices (TRIANGLES, position_color)");
        // After its lifetime the lensing stops being drawn.
        Start.run("tick " + BlackHoleEntity.LIFETIME_TICKS);
        drew(false, "draw origincore:black_hole");
    }

    @Test
    void shiftLeftClickWithTheTestArticleStartsTheBlockChangeAndASecondPullsItBack() throws Exception {
        fresh();
        // Stops any block change an earlier test left running.
        BlockChangeClient.stop();
        assertTrue(out("leftclick").contains("not taken")); // not holding the test article
        drew(false, "draw origincore:block_change");
        out("give origincore:test_article");
        String o = out("leftclick"); // TestItemKeyPacket to the server, which answers with a BlockChangePacket
        assertTrue(o.contains("全视野渲染") && o.contains("taken by the mod"), o);
        drawsWithin20s(true, "draw origincore:block_change: 4 vertices (QUADS, position)"); // its front leaves the player at 32 blocks a second
        Thread.sleep(1000); // past the click cooldown (0.8 s)
        assertTrue(out("leftclick").contains("全视野渲染（收回）"));
        // A second click reverses the effect rather than restarting it. It is still drawn while
        // its front collapses.
        assertTrue(BlockChangeClient.isReversing());
        drew(true, "draw origincore:block_change");
        drawsWithin20s(false, "draw origincore:block_change"); // the front collapses at the same speed
        assertFalse(BlockChangeClient.isActive());
    }

    @Test
    void shatterOnLiwenyuesDeathAndPhaseHoleOnTheDreamItemDrawUntilTheyEnd() throws Exception {
        fresh();
        drew(false, "draw origincore:liwenyue_shatter");
        // 1000 damage kills the boss, which triggers the shatter.
        hurt(summon(LiwenyueBoss.class, "summon origincore:liwenyue 5 64 5"), 1000.0F);
        drew(true, "draw origincore:liwenyue_shatter");
        // 80 ticks is 4 s, past the shatter's 3.85 s.
        tickAlive(80); // it lasts 3.85 s of game time
        drew(false, "draw origincore:liwenyue_shatter");
        // The second half starts from a fresh world so the shatter cannot leak into it.
        fresh();
        drew(false, "draw origincore:liwenyue_phase_hole");
        out("setblock 3 64 3 origincore:altar_block");
        out("give origincore:dream_of_an_infinite_future.");
        String used = out("use");
        assertTrue(used.contains("SUCCESS"), used);
        drew(true, "draw origincore:liwenyue_phase_hole");
        tickAlive(150); // 7.5 s
        drew(false, "draw origincore:liwenyue_phase_hole");
    }

    @Test
    void boxScreenOpensOnUseAndThePrismProRendererAnimatesWhenHeld() throws Exception {
        fresh();
        Start.run("give origincore:endx_bao");
        drew(false, "screen BoxScreen:");
        drew(false, "PrismCorProRenderer");
        Start.run("use");
        // Opening the box must blit its GUI texture at these screen coordinates.
        drew(true, "blit origincore:textures/gui/box_gui.png at 123,22 to 517,342");
        fresh();
        Start.run("give origincore:prism_color_pro_item");
        drew(true, "held 1 origincore:prism_color_pro_item:");
        drew(true, "PrismCorProRenderer drew origincore:geo/prism_color_pro.geo.json texture origincore:textures/item/prism_color_pro_item.png, controller idle_controller chose idle");
    }

    @Test
    void particlesSentByTheServerReachTheClientsProviders() throws Exception {
        fresh();
        Start.run("/errorflash stop");
        Start.run("tick 10");
        drew(false, "particles live ErrorFlashParticle");
        Start.run("/errorflash 40");
        // Waits until the next multiple of 10, from 1 to 10 ticks. At tick 23 that is 7.
        Start.run("tick " + (10 - Start.server.m_129921_() % 10)); // EntityErrorFlash sends 3 on every 10th server tick
        drew(true, "particles live ErrorFlashParticle: 3");
        Start.run("/errorflash stop");
    }
}
