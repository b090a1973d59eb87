// Stand-in for Minecraft: LookControl, turns the mob's head and body toward what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;
    private int cooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_148051_(Entity e) { wanted = e.m_146892_(); cooldown = 2; } // setLookAt
    /**
     * Turn limits are ignored here, so the head snaps; Minecraft turns at most those degrees per
     * tick.
     */
    public void m_24960_(Entity e, float maxYaw, float maxPitch) { m_148051_(e); } // setLookAt

    public void tick() {
        if (cooldown <= 0) return;
        cooldown--;
        Vec3 d = wanted.m_82546_(mob.m_146892_());
        float yaw = (float) (Math.atan2(d.f_82481_, d.f_82479_) * 180 / Math.PI) - 90.0F;
        mob.m_5616_(yaw);
        mob.m_5618_(yaw);
        mob.m_146922_(yaw);
        mob.m_146926_((float) -(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 180 / Math.PI));
    }
}
