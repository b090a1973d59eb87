package com.veltatec.origin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.BlackHoleEntity;
import com.veltatec.origin.Enitiy.BossRangeGuard;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.HostFixture;
import com.veltatec.origin.client.blockchange.BlockChangeClient;
import com.veltatec.origin.client.blockchange.BlockChangeStyle;
import com.veltatec.origin.network.BlackFadePacket;
import com.veltatec.origin.network.GrayEdgePacket;
import com.veltatec.origin.network.HoleShakePacket;
import com.veltatec.origin.network.LiwenyuePhaseHolePacket;
import com.veltatec.origin.network.LiwenyueShatterPacket;
import com.veltatec.origin.network.MagicCircleEffectPacket;
import com.veltatec.origin.network.ModNetworking;
import host.Start;
import java.io.File;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** Client effects through packets to the player and the start's client frame: C3, C5-C11, I1 box screen, I12 held renderer, particles. */
class ClientEffectsJobsTest {
    /** Sends a packet to the player as the mod does, so it is encoded, decoded and handled on the client. */
    private static void send(Object packet) {
        ModNetworking.INSTANCE.sendTo(packet, Start.player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /** Runs one frame and checks whether a drawn line contains the text. */
    private static void drew(boolean expected, String text) {
        List<String> frame = Start.frame();
        assertEquals(expected, frame.stream().anyMatch(l -> l.contains(text)), () -> text + " in\n" + String.join("\n", frame));
    }

    @Test
    void magicCircleFlashesWhiteAndShakesTheCameraWhileOn() {
        HostFixture.server();
        drew(false, "camera yaw");
        drew(false, "gui overlay post:");
        send(new MagicCircleEffectPacket(true));
        drew(true, "camera yaw");
        drew(true, "draw minecraft:position_color: 4 vertices");
        send(new MagicCircleEffectPacket(false));
        drew(false, "camera yaw");
        drew(false, "gui overlay post:");
    }

    @Test
    void grayEdgeBlackFadeAndHoleShakeDrawAfterTheirPacketsUntilTheyExpire() throws Exception {
        HostFixture.server();
        Start.run("tick 200");
        Thread.sleep(800);
        drew(false, "overlay example_gray_edge");
        drew(false, "overlay example_black_fade");
        drew(false, "camera yaw");
        send(new GrayEdgePacket());
        drew(true, "overlay example_gray_edge");
        send(new BlackFadePacket());
        drew(true, "overlay example_black_fade");
        send(new HoleShakePacket(1.0f));
        drew(true, "camera yaw");
        // black fade and shake count ticks; the gray edge lasts 0.7 s of wall-clock time
        Start.run("tick 200");
        Thread.sleep(800);
        drew(false, "overlay example_black_fade");
        drew(false, "camera yaw");
        drew(false, "overlay example_gray_edge");
    }

    @Test
    void phaseHoleAndShatterOverlaysDrawAfterTheirPacketsUntilTheyExpire() throws Exception {
        HostFixture.server();
        Start.run("tick 200");
        drew(false, "overlay liwenyue_phase_hole");
        drew(false, "overlay liwenyue_shatter");
        send(new LiwenyuePhaseHolePacket());
        drew(true, "draw origincore:liwenyue_phase_hole");
        send(new LiwenyueShatterPacket());
        drew(true, "draw origincore:liwenyue_shatter");
        Start.run("tick 200");
        drew(false, "overlay liwenyue_phase_hole");
        drew(false, "overlay liwenyue_shatter");
    }

    @Test
    void liwenyueBossBarShowsWhileTheBossIsNearAndDevAutopilotRunsOnlyWithItsFile() throws Exception {
        HostFixture.server();
        for (Entity e : Start.player.m_9236_().m_6249_(null, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7),
                e -> ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).m_135827_().equals("origincore"))) e.m_146870_();
        drew(false, "overlay liwenyue_boss_bar");
        Entity boss = Start.summon("origincore:liwenyue", Start.player.m_20185_() + 5, Start.player.m_20186_(), Start.player.m_20189_());
        drew(true, "text \"entity.origincore.liwenyue\"");
        boss.m_146870_(); // the autopilot's boss would be refused next to one of its lineage
        // C11: without devshot.enable in the working directory the autopilot never counts; with it, it summons and shoots on its 20th tick
        File enable = new File("devshot.enable");
        enable.delete();
        for (int i = 0; i < 20; i++) drew(false, "screenshot");
        try {
            enable.createNewFile();
            for (int i = 0; i < 19; i++) drew(false, "screenshot");
            drew(true, "screenshot devshot_1");
            assertEquals(1, threes().size());
            for (int i = 0; i < 100; i++) Start.frame(); // shots 2 to 6, then on the 120th tick tp 600 down and kill
            assertTrue(threes().get(0).m_20186_() < -500);
        } finally {
            enable.delete();
        }
        Start.run("tick " + BossRangeGuard.NO_PLAYER_DESPAWN_DELAY); // with no player within 8 chunks it takes itself away
        assertEquals(0, threes().size());
    }

    private static List<Entity> threes() {
        return Start.player.m_9236_().m_6249_(null, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), e -> e instanceof LiwenyueThree);
    }

    /** No screen open, none of the mod's entities left by other tests. */
    private static void clean() {
        HostFixture.server();
        Minecraft.m_91087_().setScreen(null);
        Start.player.f_36096_ = Start.player.f_36095_;
        for (Entity e : Start.player.m_9236_().m_6249_(null, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7),
                e -> ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).m_135827_().equals("origincore"))) e.m_146870_();
    }

    @Test
    void curioSetTooltipCountsTheRingsTheServerPlayerWears() throws Exception {
        HostFixture.server();
        var curios = CuriosApi.getCuriosInventory(Start.player).get();
        while (curios.unequip("origin_ring") != null) { }
        Start.run("give origincore:fate_ring_red");
        assertTrue(Start.tooltip().contains("§7当前穿戴命运戒：§b0 §7枚"));
        Start.run("equip origincore:fate_ring_orange origin_ring");
        Start.run("equip origincore:fate_ring_purple origin_ring");
        List<String> two = Start.tooltip();
        assertTrue(two.contains("§7当前穿戴命运戒：§b2 §7枚") && two.contains("§7拔刀剑伤害系数：§8至少需要3枚命运戒"), two::toString);
        Start.run("equip origincore:fate_ring_green origin_ring"); // a third ring makes a group
        assertTrue(Start.tooltip().contains("§7拔刀剑伤害系数：§d+15%§7（每穿戴3枚+15%）"));
        while (curios.unequip("origin_ring") != null) { }
    }

    @Test
    void blackHoleLensingDrawsWhileOneIsInViewUntilItsLifetimeEnds() throws Exception {
        clean();
        Start.run("tick 1");
        drew(false, "draw origincore:black_hole");
        Vec3 at = Start.player.m_146892_().m_82549_(Start.player.m_20154_().m_82490_(20));
        Start.summon("origincore:black_hole", at.f_82479_, at.f_82480_, at.f_82481_);
        drew(true, "draw origincore:black_hole: 19200 vertices (TRIANGLES, position_color)");
        Start.run("tick " + BlackHoleEntity.LIFETIME_TICKS);
        drew(false, "draw origincore:black_hole");
    }

    @Test
    void blockChangeDrawsWhileActiveAndShiftLeftClickPullsItBackUntilItEnds() throws Exception {
        clean();
        BlockChangeClient.stop();
        drew(false, "draw origincore:block_change");
        BlockChangeClient.start(BlockChangeStyle.COSMIC, BlockChangeClient.DEFAULT_HOLD_TICKS, 0, Double.NaN, Double.NaN, Double.NaN);
        Thread.sleep(20);
        drew(true, "draw origincore:block_change: 4 vertices (QUADS, position)");
        Start.run("give origincore:test_article");
        Thread.sleep(800); // the click cooldown; the front is now about 26 blocks out
        Start.run("leftclick");
        assertTrue(BlockChangeClient.isReversing());
        drew(true, "draw origincore:block_change");
        Thread.sleep(1300); // the front and its soft edge collapse at 32 blocks a second
        drew(false, "draw origincore:block_change");
        assertFalse(BlockChangeClient.isActive());
    }

    @Test
    void boxScreenOpensOnUseAndThePrismProRendererAnimatesWhenHeld() throws Exception {
        clean();
        Start.run("give origincore:endx_bao");
        drew(false, "screen BoxScreen:");
        drew(false, "PrismCorProRenderer");
        Start.run("use");
        drew(true, "blit origincore:textures/gui/box_gui.png at 123,22 to 517,342");
        clean();
        Start.run("give origincore:prism_color_pro_item");
        drew(true, "held 1 origincore:prism_color_pro_item:");
        drew(true, "PrismCorProRenderer drew origincore:geo/prism_color_pro.geo.json texture origincore:textures/item/prism_color_pro_item.png, controller idle_controller chose idle");
    }

    @Test
    void particlesSentByTheServerReachTheClientsProviders() throws Exception {
        HostFixture.server();
        Start.run("/errorflash stop");
        Start.run("tick 10");
        drew(false, "particles live ErrorFlashParticle");
        Start.run("/errorflash 40");
        Start.run("tick " + (10 - Start.server.m_129921_() % 10)); // EntityErrorFlash sends 3 on every 10th server tick
        drew(true, "particles live ErrorFlashParticle: 3");
        Start.run("/errorflash stop");
    }
}
