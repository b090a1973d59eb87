// Stand-in for Minecraft: Projectile, an entity with an owner that is shot in a direction and reports hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity implements net.minecraft.world.entity.TraceableEntity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.owner = owner; } // setOwner
    public Entity m_19749_() { return owner; } // getOwner
    /**
     * This stub checks only that the target is alive and pickable. The game also refuses
     * spectators and, until the projectile has left its owner, anything riding with the owner.
     */
    protected boolean m_5603_(Entity target) { return target.m_6084_() && target.m_6087_(); } // canHitEntity
    protected void m_5790_(EntityHitResult hit) { } // onHitEntity
    protected void m_8060_(BlockHitResult hit) { } // onHitBlock

    protected void m_6532_(HitResult hit) { // onHit
        if (hit.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        double s = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(s * (f_19796_.m_188500_() - f_19796_.m_188500_()),
                s * (f_19796_.m_188500_() - f_19796_.m_188500_()), s * (f_19796_.m_188500_() - f_19796_.m_188500_())).m_82490_(velocity);
        m_20256_(v);
        m_146922_(f_19859_ = (float) (Math.atan2(v.f_82479_, v.f_82481_) * 180 / Math.PI));
        m_146926_(f_19860_ = (float) (Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_)) * 180 / Math.PI));
    }
}
