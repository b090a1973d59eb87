// Stand-in for Minecraft: ApplyBonusCount, only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

public class ApplyBonusCount {
    public static net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction.Builder m_79939_(net.minecraft.world.item.enchantment.Enchantment a0) { return null; } // addUniformBonusCount
}
