// Stand-in for Minecraft: EntityHitResult, only what the mod calls.
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {
    public net.minecraft.world.entity.Entity m_82443_() { return null; } // getEntity
}
