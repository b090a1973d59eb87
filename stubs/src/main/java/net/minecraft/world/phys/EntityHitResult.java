// Stand-in for Minecraft: EntityHitResult, a ray or projectile that hit an entity.
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {
    private final net.minecraft.world.entity.Entity entity;

    public EntityHitResult(net.minecraft.world.entity.Entity entity, Vec3 location) { super(location); this.entity = entity; }
    @Override public Type m_6662_() { return Type.ENTITY; } // getType
    public net.minecraft.world.entity.Entity m_82443_() { return entity; } // getEntity
}
