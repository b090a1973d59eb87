// Stand-in for Minecraft: LootContextParamSets, the parameter sets loot tables declare.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet("minecraft:chest"); // CHEST
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("minecraft:block"); // BLOCK
}
