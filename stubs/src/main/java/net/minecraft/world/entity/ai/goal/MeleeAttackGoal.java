// Stand-in for Minecraft: MeleeAttackGoal, walks to the target and hits it when in reach, every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    /**
     * followWithoutSight is ignored here; in Minecraft it lets the mob keep chasing a target it
     * cannot see.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) { this.mob = mob; this.speed = speed; m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

    @Override public boolean m_183429_() { return true; }
    @Override public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
    @Override public void m_8056_() { mob.m_21561_(true); cooldown = 0; }
    @Override public void m_8041_() { mob.m_21561_(false); mob.m_21573_().m_26573_(); }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_148051_(t);
        mob.m_21573_().m_5624_(t, speed);
        double reach = mob.m_20205_() * 2.0 * mob.m_20205_() * 2.0 + t.m_20205_();
        if (--cooldown <= 0 && mob.m_20280_(t) <= reach) { cooldown = 20; mob.m_7327_(t); }
    }
}
