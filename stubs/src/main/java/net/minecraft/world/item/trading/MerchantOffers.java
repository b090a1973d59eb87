// Stand-in for Minecraft: MerchantOffers, only what the mod calls.
package net.minecraft.world.item.trading;

public class MerchantOffers {
}
