// Stand-in for Minecraft: NearestAttackableTargetGoal, targets the nearest entity of a class within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final int interval;
    private final boolean mustSee;
    private final Predicate<LivingEntity> selector;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }

    /**
     * mustReach is ignored here; in Minecraft it makes the goal skip targets the mob has no path
     * to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        this.mob = mob; this.type = type; this.interval = interval; this.mustSee = mustSee; this.selector = selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private double range() { AttributeInstance a = mob.m_21051_(Attributes.f_22277_); return a == null ? 16.0 : a.m_22135_(); }

    private boolean valid(LivingEntity e) {
        return e != mob && e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_()))
                && (selector == null || selector.test(e)) && (!mustSee || mob.m_142582_(e));
    }

    @Override
    public boolean m_8036_() {
        if (interval > 0 && mob.m_217043_().m_188503_((interval + 1) / 2) != 0) return false; // checked every other tick
        double r = range();
        found = null;
        for (T e : mob.m_9236_().m_45976_(type, mob.m_20191_().m_82377_(r, 4, r)))
            if (valid(e) && mob.m_20280_(e) <= r * r && (found == null || mob.m_20280_(e) < mob.m_20280_(found))) found = e;
        return found != null;
    }

    @Override public void m_8056_() { mob.m_6710_(found); }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        double r = range();
        return t != null && valid(t) && mob.m_20280_(t) <= r * r;
    }

    @Override public void m_8041_() { mob.m_6710_(null); }
}
