// Stand-in for Minecraft: Projectile, only what the mod calls.
package net.minecraft.world.entity.projectile;

public abstract class Projectile extends net.minecraft.world.entity.Entity implements net.minecraft.world.entity.TraceableEntity {
    public void m_5602_(net.minecraft.world.entity.Entity a0) {  } // setOwner
    public boolean m_5603_(net.minecraft.world.entity.Entity a0) { return false; } // canHitEntity
    public void m_5790_(net.minecraft.world.phys.EntityHitResult a0) {  } // onHitEntity
    public void m_6532_(net.minecraft.world.phys.HitResult a0) {  } // onHit
    public void m_6686_(double a0, double a1, double a2, float a3, float a4) {  } // shoot
}
