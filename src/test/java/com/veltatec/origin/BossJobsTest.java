package com.veltatec.origin;

import static com.veltatec.origin.HostFixture.all;
import static com.veltatec.origin.HostFixture.drew;
import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.hurt;
import static com.veltatec.origin.HostFixture.out;
import static com.veltatec.origin.HostFixture.summon;
import static com.veltatec.origin.HostFixture.tickAlive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.CustomBoss;
import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Enitiy.Enitiycz.MfdanEntity;
import com.veltatec.origin.Enitiy.Enitiycz.MissileEntity;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.InsightOrb;
import com.veltatec.origin.Enitiy.LightOrbEntity;
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyuePhantomSword;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.LiwenyueTransformScheduler;
import com.veltatec.origin.Enitiy.LiwenyueTwo;
import com.veltatec.origin.Enitiy.ShrinkingHaloEntity;
import com.veltatec.origin.Enitiy.XingqiuEntity;
import host.Start;
import java.lang.ref.WeakReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** E1, E2, E3, E5-E7: the bosses summoned at the start's console, ticked, and hurt by the player. */
class BossJobsTest {
    @Test
    void customBossMissilesHitThePlayerButNotTheBoss() throws Exception {
        fresh();
        CustomBoss boss = summon(CustomBoss.class, "summon origincore:custom_boss 5 64 5");
        String s = "";
        // Ticks one at a time up to 200 and stops at the first hit, so the log ends on the tick
        // the missile struck.
        for (int i = 0; i < 200 && !s.contains("onHitEntity"); i++) s += tickAlive(1);
        assertTrue(s.contains("onHitEntity! tickCount") && s.contains("entity=Dev"), s);
        assertEquals(100.0F, boss.m_21223_()); // its own missiles and blasts never hurt it
    }

    @Test
    void customBossVolleyIsStaggered() throws Exception {
        fresh();
        CustomBoss boss = summon(CustomBoss.class, "summon origincore:custom_boss 5 64 5");
        // It starts at 100 health, which the first test shows.
        hurt(boss, 80.0F); // under 30% health: volleys of 8
        assertTrue(boss.m_21223_() < 30.0F, "" + boss.m_21223_());
        // Waits for the first missile, so the count at 301 is what launched in that one tick.
        for (int i = 0; i < 200 && all(MissileEntity.class).isEmpty(); i++) tickAlive(1);
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        all(MissileEntity.class).forEach(m -> seen.add(m.m_19879_()));
        int first = seen.size();
        // Ids are gathered every tick, so missiles that hit and vanish still count. Had the whole
        // volley launched at once, the set would not grow.
        for (int i = 0; i < 45; i++) {
            tickAlive(1);
            all(MissileEntity.class).forEach(m -> seen.add(m.m_19879_()));
        }
        assertTrue(first > 0 && first < seen.size(), first + " of " + seen.size() + " at once"); // launched over random delays, not together
    }

    @Test
    void aKilledCustomBossIsLetGo() throws Exception {
        fresh();
        // Held only weakly, so the test's own reference does not keep the boss alive.
        WeakReference<CustomBoss> boss = new WeakReference<>(summon(CustomBoss.class, "summon origincore:custom_boss 5 64 5"));
        assertTrue(out("console kill @e[type=origincore:custom_boss]").contains("Killed 1"));
        out("tick 25"); // its death, then it leaves the world
        // System.gc is only a request. The loop tries up to 20 times, about a second in all.
        for (int i = 0; i < 20 && boss.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(boss.get()); // nothing holds it, the event bus included
    }

    @Test
    void everyCustomBossSlowsAtItsMarkAndLeavesWhenItsTargetDies() throws Exception {
        fresh();
        while (Start.player.m_9236_().m_46467_() % 300 != 150) tickAlive(1); // half-way to a mark: their missiles at each other kill neither before it
        summon(CustomBoss.class, "summon origincore:custom_boss 20 64 0");
        out("summon origincore:custom_boss -20 64 0"); // the next id: its goals run on the other ticks
        var bosses = all(CustomBoss.class);
        for (int i = 0; i < 140 && bosses.stream().anyMatch(b -> b.m_5448_() != Start.player); i++) tickAlive(1); // both take the player as target
        while (Start.player.m_9236_().m_46467_() % 300 != 298) tickAlive(1);
        // they closed in: the player steps 20 blocks above them
        Start.player.m_6034_((bosses.get(0).m_20185_() + bosses.get(1).m_20185_()) / 2, 84, (bosses.get(0).m_20189_() + bosses.get(1).m_20189_()) / 2);
        String s = tickAlive(3);
        // Splitting on the line yields one more piece than there are occurrences.
        assertEquals(2, s.split("不要试图逃跑").length - 1, s); // each boss casts once at the mark
        assertTrue(Start.player.m_21023_(net.minecraft.world.effect.MobEffects.f_19597_));
        // As in fresh, this puts the player past any hurt time, so the lethal hit is not refused.
        Start.player.f_19802_ = 0;
        Start.player.m_6469_(Start.player.m_269291_().m_269425_(), 1000.0F); // their target dies
        out("tick 2");
        assertTrue(all(CustomBoss.class).isEmpty());
    }

    @Test
    void denLisPhaseOneShootsAndItsDeathBringsPhaseTwo() throws Exception {
        fresh();
        DenLisBoss boss = summon(DenLisBoss.class, "summon origincore:den_lis_boss 5 64 5");
        boolean shot = false;
        // Up to 120 ticks for the first MfdanEntity.
        for (int i = 0; i < 120 && !shot; i++) {
            tickAlive(1);
            shot = !all(MfdanEntity.class).isEmpty();
        }
        assertTrue(shot);
        // hurt returns whether the hit was taken. Phase two exists right after the call.
        assertTrue(hurt(boss, 1000.0F));
        assertEquals(1, all(DenLisTwo.class).size());
    }

    @Test
    void denLisIsHiddenJustAfterATeleportAndShownAgain() throws Exception {
        fresh();
        DenLisBoss boss = summon(DenLisBoss.class, "summon origincore:den_lis_boss 0.5 64 40.5"); // beyond its teleport distance
        // Up to 100 ticks for it to come within 10 blocks.
        for (int i = 0; i < 100 && boss.m_20270_(Start.player) > 10; i++) tickAlive(1);
        // Yaw from atan2(dx, dz). With the boss straight along +z, atan2(0, d) is 0, the facing
        // fresh sets.
        Runnable face = () -> Start.player.m_146922_( // the player faces it
                (float) -Math.toDegrees(Math.atan2(boss.m_20185_() - Start.player.m_20185_(), boss.m_20189_() - Start.player.m_20189_())));
        face.run();
        // It has just teleported into range, so it is not drawn.
        drew(false, "DenLisBossRenderer drew");
        tickAlive(5); // its combo's own teleport comes on the next tick, then 2 ticks hidden
        // Faced again, because it moved while hidden.
        face.run();
        drew(true, "DenLisBossRenderer drew");
    }

    @Test
    void mfdanShotHurtsWhatItHitsOnce() throws Exception {
        fresh();
        MfdanEntity shot = summon(MfdanEntity.class, "summon origincore:mfdan 0.5 65 10.5");
        shot.setDamage(4.0F);
        // From 20 health, 16 is exactly one 4-damage hit.
        shot.shoot(new Vec3(0, 0, -1)); // straight at the player, 10 blocks away
        out("tick 10");
        assertTrue(shot.m_213877_());
        assertEquals(16.0F, Start.player.m_21223_());
    }

    @Test
    void denLisTwoCapsDamageAtFifteenPercentAWindow() throws Exception {
        fresh();
        DenLisTwo boss = summon(DenLisTwo.class, "summon origincore:den_lis_two 5 64 5");
        hurt(boss, 500.0F); // clipped to 105 (15% of 700), then armor 10 takes 8%
        // 105 × 0.92 = 96.6.
        assertEquals(700.0F - 96.6F, boss.m_21223_(), 0.01F);
        tickAlive(25);
        hurt(boss, 500.0F); // budget used up: 0.1% of the hit
        assertEquals(700.0F - 96.6F - 0.305F, boss.m_21223_(), 0.01F);
    }

    @Test
    void liwenyueTwoHoversAtItsHeightThroughAReload() throws Exception {
        fresh();
        LiwenyueTwo two = summon(LiwenyueTwo.class, "summon origincore:liwenyue_two 5 64 5");
        int t = 0;
        while (!(two.getAttackState() == LiwenyueTwo.ATTACK_STATE_5 && two.getAttackTickClient() >= 25) && t++ < 3000) tickAlive(1);
        double y = two.m_20186_(); // attack 5 hovers 10 blocks up
        // Only the returned entity is used after the reload.
        two = (LiwenyueTwo) Start.reload(two.m_19879_());
        tickAlive(1);
        assertEquals(LiwenyueTwo.ATTACK_STATE_5, two.getAttackState());
        assertEquals(y, two.m_20186_(), 0.01);
    }

    @Test
    void liwenyueTwoComesDownWhenAScheduledAttackCutsAttackFive() throws Exception {
        fresh();
        // beyond its follow range, 5 ticks before the arrow rain set at 0:33 of its music, hovering in attack 5
        out("/summon origincore:liwenyue_two 80 64 0 {MusicTick:655,BgmIndex:3,AttackState:5,AttackTick:25,AttackBaseY:64}");
        LiwenyueTwo two = all(LiwenyueTwo.class).get(0);
        tickAlive(2);
        // Still more than 9 blocks above its base Y of 64.
        assertTrue(two.m_20186_() > 73.0, "" + two.m_20186_());
        tickAlive(40);
        assertEquals(LiwenyueTwo.ATTACK_STATE_4, two.getAttackState());
        assertTrue(two.m_20186_() < 65.0, "" + two.m_20186_()); // it falls back to the ground
    }

    @Test
    void liwenyueThreeKeepsItsTimelineThroughAReload() throws Exception {
        fresh();
        LiwenyueThree three = summon(LiwenyueThree.class, "summon origincore:liwenyue_three 5 64 5");
        int t = 0;
        while (three.getAttackState() != LiwenyueThree.ATTACK_STATE_CONVERSION && t++ < 1500) tickAlive(1); // the first black hole, at 1:10 of its music
        while (three.getAttackState() == LiwenyueThree.ATTACK_STATE_CONVERSION) tickAlive(1);
        int music = three.getMusicTick();
        three = (LiwenyueThree) Start.reload(three.m_19879_());
        tickAlive(1);
        // Exactly one more after one tick: the counter was restored, not restarted.
        assertEquals(music + 1, three.getMusicTick());
        assertTrue(three.getAttackState() != LiwenyueThree.ATTACK_STATE_CONVERSION); // the first black hole does not come again
    }

    @Test
    void fastPhantomSwordHitsAPlayerAtTheStartOfItsStep() throws Exception {
        fresh();
        LiwenyuePhantomSword sword = summon(LiwenyuePhantomSword.class, "summon origincore:liwenyue_phantom_sword -4.5 65 0.5");
        sword.m_6686_(1.0, 0.0, 0.0, 4.0F, 0.0F); // fired along +x at phase one's 4 blocks a tick
        out("tick 2"); // its second step runs from just before the player to 3 blocks past
        assertTrue(sword.m_213877_());
        assertTrue(Start.player.m_21223_() < 20.0F);
    }

    @Test
    void insightOrbFliesUnderAnOverhang() throws Exception {
        fresh();
        // A roof at y 66 over z 9 to 11, on the path from z 12.5 toward the player at 0.5.
        for (int z = 9; z <= 11; z++) out("setblock 0 66 " + z + " stone"); // a low roof one block above the orb's path
        InsightOrb orb = summon(InsightOrb.class, "summon origincore:insight_orb 0.5 65.5 12.5");
        orb.launchToward(Start.player); // as attack 5 fires it
        // Plain ticks, not tickAlive, so the damage is not healed away.
        for (int i = 0; i < 30 && Start.player.m_21223_() == 20.0F; i++) out("tick");
        assertTrue(Start.player.m_21223_() < 20.0F, "" + orb.m_20182_()); // it lands at the player's feet, not on the roof
    }

    @Test
    void lightOrbRingHitsOnlyItsBand() throws Exception {
        fresh();
        LightOrbEntity orb = new LightOrbEntity(ModEnitiyRegister.LIGHT_ORB.get(), Start.player.m_9236_());
        orb.lockAt(6.5, 69.0, 0.5, 64.0); // as attack 6 sets it, six blocks from the player
        Start.player.m_9236_().m_7967_(orb);
        tickAlive(30); // impact at 20; by 30 the ring's inner edge is past six blocks
        // Plain ticks again: any hit from the ring would stay in the player's health.
        out("tick 24");
        assertEquals(20.0F, Start.player.m_21223_());
    }

    @Test
    void shrinkingHaloIsDrawnWhereItHits() throws Exception {
        fresh();
        ShrinkingHaloEntity halo = summon(ShrinkingHaloEntity.class, "summon origincore:shrinking_halo 10.5 64 0.5"); // ten blocks from the player
        // Plain ticks, so the first hit stays.
        for (int i = 0; i < 14 && Start.player.m_21223_() == 20.0F; i++) out("tick");
        assertTrue(Start.player.m_21223_() < 20.0F);
        // 10 within a tolerance of 3.
        assertEquals(10.0F, halo.getRingRadius(0, 0.0F), 3.0F); // the outer ring is drawn where it hit
    }

    @Test
    void aScheduledTransformStepCanScheduleTheNext() throws Exception {
        fresh();
        var server = HostFixture.server();
        boolean[] ran = new boolean[1];
        // The inner schedule call runs from inside a running step. Three ticks give both one-tick
        // delays room.
        LiwenyueTransformScheduler.schedule(server, 1, () -> LiwenyueTransformScheduler.schedule(server, 1, () -> ran[0] = true));
        out("tick 3");
        assertTrue(ran[0]);
    }

    @Test
    void denLisTwoCountsOnlyHitsItTakes() throws Exception {
        fresh();
        DenLisTwo boss = summon(DenLisTwo.class, "summon origincore:den_lis_two 5 64 5");
        hurt(boss, 50.0F); // 46 after armor
        assertFalse(hurt(boss, 50.0F)); // within its hurt time: no more than the last hit, refused
        tickAlive(25);
        hurt(boss, 50.0F); // within the 105 a window allows
        // Two hits of 46 make 92, within the 105 a window allows.
        assertEquals(700.0F - 92.0F, boss.m_21223_(), 0.01F);
    }

    @Test
    void denLisTwoDiscardsItsOrbWhenItsTargetDies() throws Exception {
        fresh();
        DenLisTwo boss = summon(DenLisTwo.class, "summon origincore:den_lis_two 5 64 5");
        while (boss.getCurrentAttackType() != DenLisTwo.AttackType.XINGQIU_ATTACK && boss.getMusicTick() < 600) tickAlive(1); // at music tick 460
        tickAlive(2);
        assertEquals(1, all(XingqiuEntity.class).size()); // hovering above the boss until its launch
        Start.player.f_19802_ = 0;
        Start.player.m_6469_(Start.player.m_269291_().m_269425_(), 1000.0F); // its target dies
        out("tick");
        assertTrue(all(XingqiuEntity.class).isEmpty());
    }

    @Test
    void liwenyuePhasesFollowOneAnother() throws Exception {
        fresh();
        LiwenyueBoss one = summon(LiwenyueBoss.class, "summon origincore:liwenyue 5 64 5");
        tickAlive(20);
        hurt(one, 1000.0F);
        // The gap is checked on both sides: none after 49 ticks, one after 52.
        tickAlive(49);
        assertTrue(all(LiwenyueTwo.class).isEmpty());
        tickAlive(3); // 50 ticks after the death
        LiwenyueTwo two = all(LiwenyueTwo.class).get(0);
        hurt(two, 10000.0F); // before the first ritual (music 1:20) a hit stops at 50% health
        assertTrue(two.m_21223_() >= two.m_21233_() * 0.5F && two.m_21223_() < two.m_21233_(), "" + two.m_21223_());
        int t = 0;
        while (!two.isRitualActive() && t++ < 1700) tickAlive(1); // the ritual comes at 1:20 of its music
        assertTrue(two.isRitualActive(), "no ritual after " + t + " ticks");
        while (two.getAttackState() == LiwenyueTwo.ATTACK_STATE_RITUAL) tickAlive(1); // immune until the ritual ends
        int music = two.getMusicTick();
        two = (LiwenyueTwo) Start.reload(two.m_19879_()); // its chunk unloads and loads again: the fight goes on where it was
        String s = tickAlive(1);
        assertFalse(s.contains("看来她的试验已经结出果实"), s); // its opening line is not said again
        assertEquals(music + 1, two.getMusicTick());
        // 120 + 90 = 210 ticks, so 215 leaves five to spare.
        hurt(two, 10000.0F); // lethal: the death sequence (120 ticks), then phase three 90 ticks later
        s = tickAlive(215);
        assertTrue(s.contains("现在我会在这个世界的承受的极限值边缘对你出手"), s);
        assertFalse(two.m_6084_() && !two.m_213877_());
        assertEquals(1, all(LiwenyueThree.class).size());
        LivingEntity three = all(LiwenyueThree.class).get(0);
        assertEquals(three.m_21233_(), three.m_21223_());
    }
}
