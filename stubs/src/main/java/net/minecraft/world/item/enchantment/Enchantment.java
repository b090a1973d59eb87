// Stand-in for Minecraft: Enchantment, known by its registry id.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
