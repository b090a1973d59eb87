// Stand-in for Minecraft: AbstractVillager, a merchant mob with its offers and trading player.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements net.minecraft.world.item.trading.Merchant {
    private MerchantOffers offers;
    private Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    public MerchantOffers m_6616_() { // getOffers
        if (offers == null) { offers = new MerchantOffers(); m_7604_(); }
        return offers;
    }

    public void m_7189_(Player player) { tradingPlayer = player; } // setTradingPlayer
    public Player m_7962_() { return tradingPlayer; } // getTradingPlayer
    /**
     * Returns null here; Minecraft gives the villager's yes or no sound by whether the trade is
     * accepted.
     */
    protected net.minecraft.sounds.SoundEvent m_6068_(boolean accepted) { return null; } // getTradeUpdatedSound
    protected abstract void m_7604_(); // updateTrades
    protected abstract void m_8058_(MerchantOffer offer); // rewardTradeXp
}
