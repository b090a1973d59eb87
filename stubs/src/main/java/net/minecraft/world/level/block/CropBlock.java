// Stand-in for Minecraft: CropBlock, only what the mod calls.
package net.minecraft.world.level.block;

public class CropBlock extends Block {
    public net.minecraft.world.level.ItemLike m_6404_() { return null; } // getBaseSeedId
    public int m_7419_() { return 0; } // getMaxAge
    public net.minecraft.world.level.block.state.properties.IntegerProperty m_7959_() { return null; } // getAgeProperty
}
