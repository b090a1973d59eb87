// Stand-in for Minecraft: Merchant, something a player trades with.
package net.minecraft.world.item.trading;

public interface Merchant {
    MerchantOffers m_6616_(); // getOffers
    net.minecraft.sounds.SoundEvent m_7596_(); // getNotifyTradeSound
    /** The trading screen is not drawn; the offers it would list are printed. */
    default void m_45301_(net.minecraft.world.entity.player.Player player, net.minecraft.network.chat.Component title, int level) { // openTradingScreen
        System.out.println("[trade] " + title.getString());
        for (MerchantOffer o : m_6616_()) System.out.println("[trade]   " + o);
    }
}
