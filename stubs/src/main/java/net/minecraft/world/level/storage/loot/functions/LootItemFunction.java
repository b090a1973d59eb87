// Stand-in for Minecraft: LootItemFunction, only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

public class LootItemFunction {
    public interface Builder {
    }
}
