// Stand-in for Minecraft: BlockHitResult, a ray trace that hit (or missed) a block face.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final net.minecraft.core.Direction direction;
    private final net.minecraft.core.BlockPos pos;
    private final boolean miss;

    /**
     * The inside flag is ignored and not kept, unlike Minecraft, which stores it for isInside().
     */
    public BlockHitResult(Vec3 location, net.minecraft.core.Direction direction, net.minecraft.core.BlockPos pos, boolean inside) { this(location, direction, pos, inside, false); }
    private BlockHitResult(Vec3 location, net.minecraft.core.Direction direction, net.minecraft.core.BlockPos pos, boolean inside, boolean miss) {
        super(location); this.direction = direction; this.pos = pos; this.miss = miss;
    }
    public static BlockHitResult m_82426_(Vec3 location, net.minecraft.core.Direction direction, net.minecraft.core.BlockPos pos) { return new BlockHitResult(location, direction, pos, false, true); } // miss
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; } // getType
    public net.minecraft.core.BlockPos m_82425_() { return pos; } // getBlockPos
    public net.minecraft.core.Direction m_82434_() { return direction; } // getDirection
}
