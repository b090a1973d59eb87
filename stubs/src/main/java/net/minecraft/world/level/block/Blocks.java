// Stand-in for Minecraft: Blocks, only what the mod calls.
package net.minecraft.world.level.block;

public class Blocks {
    public static net.minecraft.world.level.block.Block f_50069_; // STONE
    public static net.minecraft.world.level.block.Block f_50134_; // NETHERRACK
    public static net.minecraft.world.level.block.Block f_50259_; // END_STONE
    public static net.minecraft.world.level.block.Block f_50493_; // DIRT
}
