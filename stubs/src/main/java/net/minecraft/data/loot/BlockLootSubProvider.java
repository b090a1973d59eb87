// Stand-in for Minecraft: BlockLootSubProvider, only what the mod calls.
package net.minecraft.data.loot;

public abstract class BlockLootSubProvider {
    public void m_245660_() {  } // generate
    public void m_245724_(net.minecraft.world.level.block.Block a0) {  } // dropSelf
    public net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder m_246108_(net.minecraft.world.level.ItemLike a0, net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder a1) { return null; } // applyExplosionDecay
    public void m_246481_(net.minecraft.world.level.block.Block a0, java.util.function.Function a1) {  } // add
    public net.minecraft.world.level.storage.loot.LootTable.Builder m_247502_(net.minecraft.world.level.block.Block a0, net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer.Builder a1) { return null; } // createSilkTouchDispatchTable
}
