// Stand-in for Minecraft: MerchantOffers, a list of trades.
package net.minecraft.world.item.trading;

public class MerchantOffers extends java.util.ArrayList<MerchantOffer> {
}
