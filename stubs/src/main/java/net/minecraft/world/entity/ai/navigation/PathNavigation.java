// Stand-in for Minecraft: PathNavigation, moves the mob in a straight line to the wanted spot (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always accepts; Minecraft returns false when it finds no path to the spot.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { target = new Vec3(x, y, z); this.speed = speed; return true; } // moveTo
    public boolean m_5624_(Entity e, double speed) { return m_26519_(e.m_20185_(), e.m_20186_(), e.m_20189_(), speed); } // moveTo
    public boolean m_26571_() { return target == null; } // isDone
    public void m_26573_() { target = null; } // stop

    public void tick() {
        if (target == null) return;
        Vec3 d = target.m_82546_(mob.m_20182_());
        if (!mob.m_20068_()) d = new Vec3(d.f_82479_, 0, d.f_82481_);
        double len = d.m_82553_();
        if (len < 0.5) { target = null; return; }
        double step = Math.min(len, mob.m_21133_(Attributes.f_22279_) * speed);
        mob.m_146922_((float) (Math.atan2(d.f_82481_, d.f_82479_) * 180 / Math.PI) - 90.0F);
        mob.m_6478_(MoverType.SELF, d.m_82490_(step / len));
    }
}
