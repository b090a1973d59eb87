// Stand-in for Minecraft: LootPool, only what the mod calls.
package net.minecraft.world.level.storage.loot;

public class LootPool {
    public static net.minecraft.world.level.storage.loot.LootPool.Builder m_79043_() { return null; } // lootPool
    public static class Builder {
        public net.minecraft.world.level.storage.loot.LootPool.Builder m_165133_(net.minecraft.world.level.storage.loot.providers.number.NumberProvider a0) { return null; } // setRolls
        public net.minecraft.world.level.storage.loot.LootPool.Builder m_165135_(net.minecraft.world.level.storage.loot.providers.number.NumberProvider a0) { return null; } // setBonusRolls
        public net.minecraft.world.level.storage.loot.LootPool.Builder m_79076_(net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer.Builder a0) { return null; } // add
        public net.minecraft.world.level.storage.loot.LootPool m_79082_() { return null; } // build
    }
}
