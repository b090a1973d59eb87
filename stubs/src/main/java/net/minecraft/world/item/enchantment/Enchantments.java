// Stand-in for Minecraft: Enchantments, the vanilla enchantments the mod names, registered under their vanilla ids.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44987_ = net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.register(new net.minecraft.resources.ResourceLocation("minecraft", "fortune"), new Enchantment()); // BLOCK_FORTUNE
}
