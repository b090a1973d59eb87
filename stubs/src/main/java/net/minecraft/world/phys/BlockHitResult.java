// Stand-in for Minecraft: BlockHitResult, only what the mod calls.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public net.minecraft.core.BlockPos m_82425_() { return null; } // getBlockPos
    public net.minecraft.core.Direction m_82434_() { return null; } // getDirection
}
