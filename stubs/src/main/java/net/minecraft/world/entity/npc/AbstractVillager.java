// Stand-in for Minecraft: AbstractVillager, only what the mod calls.
package net.minecraft.world.entity.npc;

public abstract class AbstractVillager extends net.minecraft.world.entity.AgeableMob implements net.minecraft.world.item.trading.Merchant {
    public net.minecraft.sounds.SoundEvent m_6068_(boolean a0) { return null; } // getTradeUpdatedSound
    public void m_7604_() {  } // updateTrades
    public void m_8058_(net.minecraft.world.item.trading.MerchantOffer a0) {  } // rewardTradeXp
}
