// Stand-in for Minecraft: BlockTags, only what the mod calls.
package net.minecraft.tags;

public class BlockTags {
    public static net.minecraft.tags.TagKey f_13106_; // LOGS
    public static net.minecraft.tags.TagKey f_144282_; // MINEABLE_WITH_PICKAXE
    public static net.minecraft.tags.TagKey f_144283_; // MINEABLE_WITH_SHOVEL
    public static net.minecraft.tags.TagKey f_144284_; // NEEDS_DIAMOND_TOOL
    public static net.minecraft.tags.TagKey f_144285_; // NEEDS_IRON_TOOL
    public static net.minecraft.tags.TagKey f_144286_; // NEEDS_STONE_TOOL
}
