// Stand-in for Minecraft: BlockBehaviour, only what the mod calls.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static abstract class BlockStateBase {
        public boolean m_280296_() { return false; } // isSolid
        public boolean m_60713_(net.minecraft.world.level.block.Block a0) { return false; } // is
        public net.minecraft.world.level.block.Block m_60734_() { return null; } // getBlock
        public boolean m_60795_() { return false; } // isAir
    }
    public static class Properties {
        public static net.minecraft.world.level.block.state.BlockBehaviour.Properties m_60926_(net.minecraft.world.level.block.state.BlockBehaviour a0) { return null; } // copy
        public net.minecraft.world.level.block.state.BlockBehaviour.Properties m_60978_(float a0) { return null; } // strength
        public net.minecraft.world.level.block.state.BlockBehaviour.Properties m_60999_() { return null; } // requiresCorrectToolForDrops
    }
}
