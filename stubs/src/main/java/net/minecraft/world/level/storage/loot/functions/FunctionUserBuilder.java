// Stand-in for Minecraft: FunctionUserBuilder, a loot builder that takes item functions.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder {
    FunctionUserBuilder m_79078_(LootItemFunction.Builder function); // apply
}
