// Stand-in for Minecraft: RandomLookAroundGoal, now and then turns the head to a random direction.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private int time;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

    @Override public boolean m_8036_() { return mob.m_217043_().m_188501_() < 0.02F; }
    @Override public boolean m_8045_() { return time >= 0; }

    @Override
    public void m_8056_() {
        time = 20 + mob.m_217043_().m_188503_(20);
        // Turns once here; Minecraft aims the look control there every tick.
        float yaw = mob.m_217043_().m_188501_() * 360.0F;
        mob.m_5616_(yaw);
        mob.m_146922_(yaw);
    }

    @Override public void m_8037_() { time--; }
}
