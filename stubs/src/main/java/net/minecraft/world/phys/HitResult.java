// Stand-in for Minecraft: HitResult, only what the mod calls.
package net.minecraft.world.phys;

public class HitResult {
    public net.minecraft.world.phys.HitResult.Type m_6662_() { return null; } // getType
    public net.minecraft.world.phys.Vec3 m_82450_() { return null; } // getLocation
    public enum Type {
        ;
    }
}
