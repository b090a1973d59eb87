// Stand-in for Minecraft: Blocks, the vanilla blocks the mod names (plus air and a bed), registered under their vanilla ids.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = reg("air", new Block(air()));
    /**
     * Resistance here equals hardness; Minecraft gives stone 6, end stone 9.
     */
    public static final Block f_50069_ = reg("stone", new Block(new Properties().m_60978_(1.5F).m_60999_())); // STONE
    public static final Block f_50134_ = reg("netherrack", new Block(new Properties().m_60978_(0.4F).m_60999_())); // NETHERRACK
    public static final Block f_50259_ = reg("end_stone", new Block(new Properties().m_60978_(3.0F).m_60999_())); // END_STONE
    public static final Block f_50493_ = reg("dirt", new Block(new Properties().m_60978_(0.5F))); // DIRT
    public static final Block f_50092_ = reg("wheat", new CropBlock(new Properties())); // WHEAT
    public static final Block RED_BED = reg("red_bed", new BedBlock(new Properties().m_60978_(0.2F)));

    private static Properties air() { Properties p = new Properties(); p.isAir = true; p.hasCollision = false; return p; }
    private static Block reg(String id, Block b) {
        net.minecraftforge.registries.ForgeRegistries.BLOCKS.register(new net.minecraft.resources.ResourceLocation("minecraft", id), b);
        return b;
    }
}
