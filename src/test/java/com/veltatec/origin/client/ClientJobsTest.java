package com.veltatec.origin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.HostFixture;
import com.veltatec.origin.core.ModEffects;
import com.veltatec.origin.item.ModCreativeModeTab;
import com.veltatec.origin.network.BossMusicSync;
import com.veltatec.origin.network.BossMusicSyncPacket;
import com.veltatec.origin.network.LightningFlashPacket;
import com.veltatec.origin.network.ModNetworking;
import host.Start;
import java.util.List;
import java.util.UUID;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Client jobs through the start's client frame: C1 (GeckoLib animation), I10 (tooltip), L6 (tabs), C2/C4 (packets to client effects). */
class ClientJobsTest {
    /** Runs one frame and checks whether a drawn line contains the text. */
    private static void drew(boolean expected, String text) {
        List<String> frame = Start.frame();
        assertEquals(expected, frame.stream().anyMatch(l -> l.contains(text)), () -> text + " in\n" + String.join("\n", frame));
    }

    /** The mod's entities other tests left behind, gone, so a boss may be summoned and only ours draw. */
    private static void clearModEntities() {
        HostFixture.server();
        for (Entity e : Start.player.m_9236_().m_6249_(null, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7),
                e -> ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).m_135827_().equals("origincore"))) e.m_146870_();
    }

    @Test
    void geckoControllerPlaysTheAnimationTheSyncedAttackStateNames() throws Exception {
        clearModEntities();
        Vec3 at = Start.player.m_146892_().m_82549_(Start.player.m_20154_().m_82490_(8));
        LiwenyueThree boss = (LiwenyueThree) Start.summon("origincore:liwenyue_three", at.f_82479_, at.f_82480_, at.f_82481_);
        String drawn = "LiwenyueThreeRenderer drew origincore:geo/liwenyue_2.geo.json";
        drew(true, drawn + " texture origincore:textures/entity/liwenyue_2.png, controller controller chose normal_state, layer LiwenyueThreeBackRingLayer");
        for (int i = 0; i < 200 && boss.getAttackState() == LiwenyueThree.ATTACK_STATE_NONE; i++) {
            Start.player.m_21153_(Start.player.m_21233_());
            Start.run("tick");
        }
        int attack = boss.getAttackState(); // the first round draws attacks 1-4
        Vec3 to = boss.m_20182_().m_82546_(Start.player.m_146892_()); // it teleported beside the player, who turns to it
        Start.player.m_7678_(Start.player.m_20185_(), Start.player.m_20186_(), Start.player.m_20189_(),
                (float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)), (float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.hypot(to.f_82479_, to.f_82481_))));
        drew(true, drawn + " texture origincore:textures/entity/liwenyue_2.png, controller controller chose attck_" + attack);
        boss.m_146870_();
    }

    @Test
    void tooltipFollowsShift() throws Exception {
        HostFixture.server();
        Start.run("give origincore:yibi");
        Start.run("sneak off");
        assertEquals(List.of("item.origincore.yibi", "Tooltip.origincore.yibi1"), Start.tooltip());
        Start.run("sneak on");
        assertEquals(List.of("item.origincore.yibi", "Tooltip.origincore.yibi2", "Tooltip.origincore.yibi3", "Tooltip.origincore.yibi4"), Start.tooltip());
        Start.run("sneak off");
    }

    @Test
    void creativeTabsListTheirItemsInOrder() {
        HostFixture.server();
        List<ItemStack> items = ModCreativeModeTab.TUTORIAL_TAB.get().getDisplayItems();
        assertEquals(List.of("withered_ingot", "luster_ingot", "luster_grain"),
                items.subList(0, 3).stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());
        assertEquals("liwenyue_spawn_egg", ForgeRegistries.ITEMS.getKey(items.get(items.size() - 1).m_41720_()).m_135815_());
    }

    @Test
    void packetsReachTheClientAndItsEffectsDrawAfterTheirTriggerOnly() throws Exception {
        clearModEntities();
        var connection = Start.player.f_8906_.f_9742_;
        // C4: the lightning flash post chain while its ticks last; the error flash while the player has Insight Anomaly
        drew(false, "post effect");
        ModNetworking.sendLightningFlashToPlayer(new LightningFlashPacket(3), Start.player);
        drew(true, "post effect origincore:shaders/post/lightning_flash.json [origincore:lightning_flash, minecraft:blit]");
        Start.run("tick 4");
        drew(false, "post effect");
        Start.player.m_7292_(new MobEffectInstance(ModEffects.INSIGHT_ANOMALY.get(), 100, 0));
        drew(true, "post effect origincore:shaders/post/error_flash.json");
        Start.player.m_21195_(ModEffects.INSIGHT_ANOMALY.get());
        drew(false, "post effect");
        // gray-edge black fade overlay
        drew(false, "overlay example_black_fade");
        ModNetworking.sendBlackFadeToPlayer(Start.player);
        drew(true, "overlay example_black_fade");
        // C2: boss music session starts on a heartbeat and fades out after the stop
        UUID boss = UUID.randomUUID();
        ModNetworking.INSTANCE.sendTo(new BossMusicSyncPacket(boss, BossMusicSync.TRACK_DENLIS_2, true, Start.player.m_20185_(), Start.player.m_20186_(), Start.player.m_20189_()), connection, NetworkDirection.PLAY_TO_CLIENT);
        drew(true, "origincore:boss_music_daian_2 (records");
        ModNetworking.INSTANCE.sendTo(new BossMusicSyncPacket(boss, 0, false, 0, 0, 0), connection, NetworkDirection.PLAY_TO_CLIENT);
        drew(true, "origincore:boss_music_daian_2");
        Start.run("tick 60");
        drew(false, "origincore:boss_music_daian_2");
    }
}
