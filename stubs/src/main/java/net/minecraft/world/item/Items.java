// Stand-in for Minecraft: Items, only what the mod calls.
package net.minecraft.world.item;

public class Items {
    public static net.minecraft.world.item.Item f_151053_; // RAW_GOLD
    public static net.minecraft.world.item.Item f_271517_; // CHERRY_LEAVES
    public static net.minecraft.world.item.Item f_41834_; // IRON_ORE
    public static net.minecraft.world.item.Item f_42390_; // DIAMOND_PICKAXE
    public static net.minecraft.world.item.Item f_42402_; // FEATHER
    public static net.minecraft.world.item.Item f_42403_; // GUNPOWDER
    public static net.minecraft.world.item.Item f_42413_; // COAL
    public static net.minecraft.world.item.Item f_42415_; // DIAMOND
    public static net.minecraft.world.item.Item f_42416_; // IRON_INGOT
    public static net.minecraft.world.item.Item f_42417_; // GOLD_INGOT
    public static net.minecraft.world.item.Item f_42418_; // NETHERITE_INGOT
    public static net.minecraft.world.item.Item f_42500_; // BONE
    public static net.minecraft.world.item.Item f_42525_; // GLOWSTONE_DUST
    public static net.minecraft.world.item.Item f_42534_; // LAPIS_LAZULI
    public static net.minecraft.world.item.Item f_42583_; // ROTTEN_FLESH
    public static net.minecraft.world.item.Item f_42591_; // SPIDER_EYE
    public static net.minecraft.world.item.Item f_42593_; // BLAZE_POWDER
    public static net.minecraft.world.item.Item f_42612_; // EXPERIENCE_BOTTLE
    public static net.minecraft.world.item.Item f_42616_; // EMERALD
    public static net.minecraft.world.item.Item f_42686_; // NETHER_STAR
    public static net.minecraft.world.item.Item f_42749_; // IRON_NUGGET
}
