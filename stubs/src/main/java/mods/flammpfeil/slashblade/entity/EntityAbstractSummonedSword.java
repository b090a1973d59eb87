// Stand-in for SlashBlade: EntityAbstractSummonedSword, a summoned sword with shooter, colour and damage that flies by its velocity.
package mods.flammpfeil.slashblade.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityAbstractSummonedSword extends Projectile {
    private Entity shooter;
    private double damage = 1.0;

    public EntityAbstractSummonedSword(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getShooter() {
        return shooter;
    }

    public void setShooter(Entity shooter) {
        this.shooter = shooter;
        m_5602_(shooter);
    }

    /**
     * Ignores the colour, while SlashBlade's summoned sword keeps it as synced entity data, which
     * this stub never defines.
     */
    public void setColor(int color) {
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    @Override
    protected void m_8097_() { // defineSynchedData
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
    }
}
