// Stand-in for Minecraft: MerchantOffer, one trade (costs, result, uses, xp, price multiplier).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA, costB, result;
    /**
     * No use count is kept, so offers here never run out, unlike Minecraft's, which counts uses
     * against maxUses.
     */
    private final int maxUses, xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) { this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier); }
    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA; this.costB = costB; this.result = result; this.maxUses = maxUses; this.xp = xp; this.priceMultiplier = priceMultiplier;
    }
    @Override public String toString() { return costA + (costB.m_41619_() ? "" : " + " + costB) + " -> " + result + " (max " + maxUses + " uses, " + xp + " xp, price x" + priceMultiplier + ")"; }
}
