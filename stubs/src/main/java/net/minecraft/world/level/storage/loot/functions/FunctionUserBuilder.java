// Stand-in for Minecraft: FunctionUserBuilder, only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T> {
    default net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder m_79078_(net.minecraft.world.level.storage.loot.functions.LootItemFunction.Builder a0) { return null; } // apply
}
