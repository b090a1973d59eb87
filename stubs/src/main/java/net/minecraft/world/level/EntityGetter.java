// Stand-in for Minecraft: EntityGetter, only what the mod calls.
package net.minecraft.world.level;

public interface EntityGetter {
    default net.minecraft.world.entity.player.Player m_45930_(net.minecraft.world.entity.Entity a0, double a1) { return null; } // getNearestPlayer
    default java.util.List m_45933_(net.minecraft.world.entity.Entity a0, net.minecraft.world.phys.AABB a1) { return null; } // getEntities
    default java.util.List m_45976_(java.lang.Class a0, net.minecraft.world.phys.AABB a1) { return null; } // getEntitiesOfClass
    default java.util.List m_6249_(net.minecraft.world.entity.Entity a0, net.minecraft.world.phys.AABB a1, java.util.function.Predicate a2) { return null; } // getEntities
    default java.util.List m_6443_(java.lang.Class a0, net.minecraft.world.phys.AABB a1, java.util.function.Predicate a2) { return null; } // getEntitiesOfClass
    default java.util.List m_6907_() { return null; } // players
}
