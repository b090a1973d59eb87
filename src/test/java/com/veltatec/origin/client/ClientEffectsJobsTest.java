package com.veltatec.origin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veltatec.origin.HostFixture;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Client effects through packets to the player and the start's client frame: C3, C5, C7, C8, C11. */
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
        // C11: without devshot.enable in the working directory the autopilot never counts; with it, it shoots on its 20th tick
        File enable = new File("devshot.enable");
        enable.delete();
        for (int i = 0; i < 20; i++) drew(false, "screenshot");
        try {
            enable.createNewFile();
            for (int i = 0; i < 19; i++) drew(false, "screenshot");
            drew(true, "screenshot devshot_1");
        } finally {
            enable.delete();
        }
        boss.m_146870_();
    }
}
