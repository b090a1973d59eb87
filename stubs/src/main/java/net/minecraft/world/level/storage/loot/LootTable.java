// Stand-in for Minecraft: LootTable, only what the mod calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {
    public static net.minecraft.world.level.storage.loot.LootTable f_79105_; // EMPTY
    public net.minecraft.world.level.storage.loot.parameters.LootContextParamSet m_79122_() { return null; } // getParamSet
    public static class Builder {
    }
}
