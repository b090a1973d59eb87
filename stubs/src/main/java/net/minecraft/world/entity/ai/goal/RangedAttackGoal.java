// Stand-in for Minecraft: RangedAttackGoal, approaches the target and calls performRangedAttack at its interval.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob shooter;
    private final double speed;
    private final int minInterval, maxInterval;
    private final float radius;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob shooter, double speed, int interval, float radius) { this(shooter, speed, interval, interval, radius); }

    public RangedAttackGoal(RangedAttackMob shooter, double speed, int minInterval, int maxInterval, float radius) {
        this.shooter = shooter; this.mob = (Mob) shooter; this.speed = speed;
        this.minInterval = minInterval; this.maxInterval = maxInterval; this.radius = radius;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_183429_() { return true; }
    @Override public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
    @Override public void m_8041_() { attackTime = -1; }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        double d = mob.m_20280_(t);
        if (d > radius * radius) mob.m_21573_().m_5624_(t, speed); else mob.m_21573_().m_26573_();
        mob.m_21563_().m_148051_(t);
        // No line-of-sight check here; Minecraft fires only when the mob can see the target, and
        // stops moving only after seeing it for 5 ticks.
        if (--attackTime == 0) {
            float f = (float) Math.sqrt(d) / radius;
            shooter.m_6504_(t, Math.max(0.1F, Math.min(1.0F, f)));
            attackTime = (int) Math.floor(f * (maxInterval - minInterval) + minInterval);
        } else if (attackTime < 0) {
            attackTime = (int) Math.floor(Math.sqrt(d) / radius * (maxInterval - minInterval) + minInterval);
        }
    }
}
