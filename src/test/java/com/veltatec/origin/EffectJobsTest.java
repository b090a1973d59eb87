/*
 * These tests check, from the console, the error-flash command's binding, expiry and early stop,
 * and the tianyi humanoid's immunity and trading. They also check the vulnerability effect's
 * damage multiplier. Each one begins from fresh, so health, effects and entities start out known.
 */
package com.veltatec.origin;

import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.hurt;
import static com.veltatec.origin.HostFixture.out;
import static com.veltatec.origin.HostFixture.summon;
import static com.veltatec.origin.HostFixture.tickAlive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.EntityErrorFlash;
import com.veltatec.origin.Enitiy.FriendlyHumanoid;
import com.veltatec.origin.core.ModEffects;
import host.Start;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.Test;

/** E9, E10, E11 at the start's console. */
class EffectJobsTest {
    @Test
    void errorFlashBindsRunsOutAndStops() throws Exception {
        fresh();
        assertTrue(out("/errorflash 40 @s").contains("已为 1 个实体绑定错误闪烁效果，持续 40 tick"));
        assertTrue(EntityErrorFlash.hasErrorFlash(Start.player));
        // tickAlive keeps the player at full health through all forty ticks, so the flash ends by
        // running out, not by death.
        tickAlive(40);
        assertFalse(EntityErrorFlash.hasErrorFlash(Start.player));
        out("/errorflash 200 @s");
        // A 200-tick binding is cleared early by stop, long before it would expire.
        assertTrue(out("/errorflash stop @s").contains("已解除 1 个实体的错误闪烁效果"));
        assertFalse(EntityErrorFlash.hasErrorFlash(Start.player));
    }

    @Test
    void tianyiCannotBeHurtAndTradesOnRightClick() throws Exception {
        fresh();
        FriendlyHumanoid tianyi = summon(FriendlyHumanoid.class, "summon origincore:tianyi 3 64 3");
        // Both a direct hurt call and the console's hit command must be refused.
        assertFalse(hurt(tianyi, 50.0F));
        assertTrue(out("hit " + tianyi.m_19879_()).contains("not hurt"));
        String o = out("interact " + tianyi.m_19879_());
        assertTrue(o.contains("[trade] 云裳") && o.contains("1 minecraft:emerald -> 1 minecraft:diamond"), o);
        assertEquals(4, tianyi.m_6616_().size()); // the default trades: no trade file is shipped
        // After the interact, the trader reports the test's own player as its trading partner.
        assertSame(Start.player, tianyi.m_7962_());
    }

    @Test
    void vulnerabilityAddsFortyPercentALevel() {
        fresh();
        Start.player.m_7292_(new MobEffectInstance(ModEffects.VULNERABILITY.get(), 100, 1)); // level II
        Start.player.m_6469_(Start.player.m_269291_().m_269425_(), 5.0F);
        // Level II means amplifier 1, which is two levels at 40% each: 5 × (1 + 0.4 × 2) = 9
        // damage, leaving 11 of 20.
        assertEquals(20.0F - 9.0F, Start.player.m_21223_(), 1e-4F);
    }
}
