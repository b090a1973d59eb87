// Stand-in for Minecraft: Enchantments, only what the mod calls.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static net.minecraft.world.item.enchantment.Enchantment f_44987_; // BLOCK_FORTUNE
}
