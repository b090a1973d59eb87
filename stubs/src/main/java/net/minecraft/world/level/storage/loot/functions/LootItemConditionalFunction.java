// Stand-in for Minecraft: LootItemConditionalFunction, only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

public class LootItemConditionalFunction {
    public static class Builder<T> {
    }
}
