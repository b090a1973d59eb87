// Stand-in for Minecraft: DamageSources, the factory of the damage sources the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final DamageSource generic = new DamageSource("generic", null, null);
    private final DamageSource magic = new DamageSource("magic", null, null, DamageSource.BYPASSES_ARMOR);

    /**
     * Always msgId explosion here, while Minecraft picks its player explosion type when both
     * entities are set.
     */
    public DamageSource m_269036_(Entity direct, Entity causing) { return new DamageSource("explosion", direct, causing, DamageSource.IS_EXPLOSION, DamageSource.NO_KNOCKBACK); } // explosion
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource("indirectMagic", direct, causing, DamageSource.BYPASSES_ARMOR); } // indirectMagic
    public DamageSource m_269264_() { return generic; } // generic
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); } // mobAttack
    public DamageSource m_269390_(Entity direct, Entity causing) { return new DamageSource("thrown", direct, causing, DamageSource.IS_PROJECTILE); } // thrown
    public DamageSource m_269425_() { return magic; } // magic
}
