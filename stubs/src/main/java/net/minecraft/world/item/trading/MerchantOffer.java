// Stand-in for Minecraft: MerchantOffer, only what the mod calls.
package net.minecraft.world.item.trading;

public class MerchantOffer {
}
