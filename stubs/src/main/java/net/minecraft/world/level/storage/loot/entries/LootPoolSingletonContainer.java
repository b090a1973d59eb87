// Stand-in for Minecraft: LootPoolSingletonContainer, only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

public class LootPoolSingletonContainer {
    public static class Builder<T> {
    }
}
