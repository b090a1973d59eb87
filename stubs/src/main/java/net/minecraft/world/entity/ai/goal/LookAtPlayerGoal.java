// Stand-in for Minecraft: LookAtPlayerGoal, now and then looks at the nearest entity of a class in range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float range;
    private Entity lookAt;
    private int time;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) {
        this.mob = mob; this.lookAtType = type; this.range = range;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        lookAt = mob.m_5448_() != null ? mob.m_5448_() : nearest();
        return lookAt != null;
    }

    private Entity nearest() {
        Entity best = null;
        for (LivingEntity e : mob.m_9236_().m_45976_(lookAtType, mob.m_20191_().m_82377_(range, 3, range)))
            if (e != mob && e.m_6084_() && (best == null || mob.m_20280_(e) < mob.m_20280_(best))) best = e;
        return best;
    }

    @Override public boolean m_8045_() { return lookAt.m_6084_() && mob.m_20280_(lookAt) <= range * range && time > 0; }
    /**
     * Not halved as Minecraft does for goals ticked every other tick, so looks last about twice as
     * long.
     */
    @Override public void m_8056_() { time = 40 + mob.m_217043_().m_188503_(40); }
    @Override public void m_8041_() { lookAt = null; }
    @Override public void m_8037_() { mob.m_21563_().m_148051_(lookAt); time--; }
}
