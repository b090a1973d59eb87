// Stand-in for Minecraft: Merchant, only what the mod calls.
package net.minecraft.world.item.trading;

public interface Merchant {
    default void m_45301_(net.minecraft.world.entity.player.Player a0, net.minecraft.network.chat.Component a1, int a2) {  } // openTradingScreen
    default net.minecraft.world.item.trading.MerchantOffers m_6616_() { return null; } // getOffers
    default void m_7189_(net.minecraft.world.entity.player.Player a0) {  } // setTradingPlayer
    default net.minecraft.sounds.SoundEvent m_7596_() { return null; } // getNotifyTradeSound
    default net.minecraft.world.entity.player.Player m_7962_() { return null; } // getTradingPlayer
}
