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
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.LiwenyueTwo;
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
        for (int i = 0; i < 200 && !s.contains("onHitEntity"); i++) s += tickAlive(1);
        assertTrue(s.contains("onHitEntity! tickCount") && s.contains("entity=Dev"), s);
        assertEquals(100.0F, boss.m_21223_()); // its own missiles and blasts never hurt it
    }

    @Test
    void aKilledCustomBossIsLetGo() throws Exception {
        fresh();
        WeakReference<CustomBoss> boss = new WeakReference<>(summon(CustomBoss.class, "summon origincore:custom_boss 5 64 5"));
        assertTrue(out("console kill @e[type=origincore:custom_boss]").contains("Killed 1"));
        out("tick 25"); // its death, then it leaves the world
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
        assertEquals(2, s.split("不要试图逃跑").length - 1, s); // each boss casts once at the mark
        assertTrue(Start.player.m_21023_(net.minecraft.world.effect.MobEffects.f_19597_));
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
        for (int i = 0; i < 120 && !shot; i++) {
            tickAlive(1);
            shot = !all(MfdanEntity.class).isEmpty();
        }
        assertTrue(shot);
        assertTrue(hurt(boss, 1000.0F));
        assertEquals(1, all(DenLisTwo.class).size());
    }

    @Test
    void denLisIsHiddenJustAfterATeleportAndShownAgain() throws Exception {
        fresh();
        DenLisBoss boss = summon(DenLisBoss.class, "summon origincore:den_lis_boss 0.5 64 40.5"); // beyond its teleport distance
        for (int i = 0; i < 100 && boss.m_20270_(Start.player) > 10; i++) tickAlive(1);
        Runnable face = () -> Start.player.m_146922_( // the player faces it
                (float) -Math.toDegrees(Math.atan2(boss.m_20185_() - Start.player.m_20185_(), boss.m_20189_() - Start.player.m_20189_())));
        face.run();
        drew(false, "DenLisBossRenderer drew");
        tickAlive(5); // its combo's own teleport comes on the next tick, then 2 ticks hidden
        face.run();
        drew(true, "DenLisBossRenderer drew");
    }

    @Test
    void mfdanShotHurtsWhatItHitsOnce() throws Exception {
        fresh();
        Start.player.m_20256_(Vec3.f_82478_); // still, and past any hurt time left from before
        Start.player.f_19802_ = 0;
        MfdanEntity shot = summon(MfdanEntity.class, "summon origincore:mfdan 0.5 65 10.5");
        shot.setDamage(4.0F);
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
        assertEquals(700.0F - 96.6F, boss.m_21223_(), 0.01F);
        tickAlive(25);
        hurt(boss, 500.0F); // budget used up: 0.1% of the hit
        assertEquals(700.0F - 96.6F - 0.305F, boss.m_21223_(), 0.01F);
    }

    @Test
    void denLisTwoCountsOnlyHitsItTakes() throws Exception {
        fresh();
        DenLisTwo boss = summon(DenLisTwo.class, "summon origincore:den_lis_two 5 64 5");
        hurt(boss, 50.0F); // 46 after armor
        assertFalse(hurt(boss, 50.0F)); // within its hurt time: no more than the last hit, refused
        tickAlive(25);
        hurt(boss, 50.0F); // within the 105 a window allows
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
        hurt(two, 10000.0F); // lethal: the death sequence (120 ticks), then phase three 90 ticks later
        String s = tickAlive(215);
        assertTrue(s.contains("现在我会在这个世界的承受的极限值边缘对你出手"), s);
        assertFalse(two.m_6084_() && !two.m_213877_());
        assertEquals(1, all(LiwenyueThree.class).size());
        LivingEntity three = all(LiwenyueThree.class).get(0);
        assertEquals(three.m_21233_(), three.m_21223_());
    }
}
