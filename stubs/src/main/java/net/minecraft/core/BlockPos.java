// Stand-in for Minecraft: BlockPos, only what the mod calls.
package net.minecraft.core;

public class BlockPos extends net.minecraft.core.Vec3i {
    public net.minecraft.core.BlockPos.MutableBlockPos m_122032_() { return null; } // mutable
    public net.minecraft.world.phys.Vec3 m_252807_() { return null; } // getCenter
    public static net.minecraft.core.BlockPos m_274446_(net.minecraft.core.Position a0) { return null; } // containing
    public static net.minecraft.core.BlockPos m_274561_(double a0, double a1, double a2) { return null; } // containing
    public static class MutableBlockPos {
        public net.minecraft.core.BlockPos.MutableBlockPos m_122178_(int a0, int a1, int a2) { return null; } // set
        public net.minecraft.core.BlockPos.MutableBlockPos m_122184_(int a0, int a1, int a2) { return null; } // move
    }
}
