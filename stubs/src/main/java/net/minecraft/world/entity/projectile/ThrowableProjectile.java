// Stand-in for Minecraft: ThrowableProjectile, flies straight by its motion each tick and hits blocks or entities on the way.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 start = m_20182_(), motion = m_20184_(), end = start.m_82549_(motion);
        HitResult hit = null;
        double len = motion.m_82553_();
        for (double t = 0.05; t <= len; t += 0.05) {
            Vec3 p = start.m_82549_(motion.m_82490_(t / len));
            BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            // The hit face is always UP, and blocks are sampled every 0.05 along the motion,
            // whereas the game clips the exact face. Motion shorter than 0.05 tests no block at
            // all.
            if (!level.m_8055_(bp).m_60795_()) { hit = new BlockHitResult(p, Direction.UP, bp, false); end = p; break; }
        }
        double best = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(this, m_20191_().m_82369_(motion).m_82400_(1.0), this::m_5603_)) {
            Optional<Vec3> at = e.m_20191_().m_82400_(0.3).m_82371_(start, end);
            if (at.isPresent() && start.m_82557_(at.get()) < best) { best = start.m_82557_(at.get()); hit = new EntityHitResult(e, at.get()); }
        }
        if (hit != null) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        // The game slows projectiles in water by 0.8 instead of 0.99; this stub has no water drag.
        m_20256_(m.m_82490_(0.99).m_82520_(0, m_20068_() ? 0 : -0.03, 0));
    }
}
