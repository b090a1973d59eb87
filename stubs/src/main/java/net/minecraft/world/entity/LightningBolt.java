// Stand-in for Minecraft: LightningBolt, strikes living entities nearby once (unless visual only) and vanishes.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean v) { visualOnly = v; } // setVisualOnly

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !visualOnly && !level.f_46443_) {
            DamageSource src = new DamageSource("lightningBolt", this, null);
            // Only deals damage; vanilla's thunder hit also ignites and converts mobs.
            for (Entity e : level.m_6249_(this, m_20191_().m_82377_(3, 3, 3), e -> e instanceof LivingEntity && e.m_6084_())) e.m_6469_(src, 5.0F);
        }
        if (f_19797_ >= 3) m_146870_();
    }
}
