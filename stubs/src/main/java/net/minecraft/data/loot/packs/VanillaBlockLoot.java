// Stand-in for Minecraft: VanillaBlockLoot (the vanilla blocks' own tables are not rebuilt).
package net.minecraft.data.loot.packs;

import net.minecraft.data.loot.BlockLootSubProvider;

public class VanillaBlockLoot extends BlockLootSubProvider {
    /**
     * Empty here; the real class adds a table for every vanilla block.
     */
    @Override
    protected void m_245660_() { // generate
    }
}
