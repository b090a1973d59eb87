// Stand-in for SlashBlade: SlashBlade's own Projectile base.
package mods.flammpfeil.slashblade.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends net.minecraft.world.entity.projectile.Projectile {
    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }
}
