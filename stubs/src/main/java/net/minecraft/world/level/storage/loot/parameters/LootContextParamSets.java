// Stand-in for Minecraft: LootContextParamSets, only what the mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static net.minecraft.world.level.storage.loot.parameters.LootContextParamSet f_81411_; // CHEST
}
