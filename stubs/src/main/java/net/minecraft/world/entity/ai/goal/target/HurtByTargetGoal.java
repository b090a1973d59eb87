// Stand-in for Minecraft: HurtByTargetGoal, targets whoever last hurt the mob (except the ignored classes).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] ignore;
    private LivingEntity handled;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { this.mob = mob; this.ignore = ignore; m_7021_(EnumSet.of(Flag.TARGET)); }

    @Override
    public boolean m_8036_() {
        LivingEntity by = mob.m_21188_();
        // Compares the attacker itself; Minecraft compares the hurt timestamp, so a repeat
        // attacker is retargeted after hitting again.
        if (by == null || by == handled || !by.m_6084_()) return false;
        for (Class<?> c : ignore) if (c.isInstance(by)) return false;
        return true;
    }

    @Override public void m_8056_() { handled = mob.m_21188_(); mob.m_6710_(handled); }
    @Override public boolean m_8045_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
    @Override public void m_8041_() { mob.m_6710_(null); }
}
