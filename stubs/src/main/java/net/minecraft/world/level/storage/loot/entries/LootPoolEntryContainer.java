// Stand-in for Minecraft: LootPoolEntryContainer, only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

public class LootPoolEntryContainer {
    public static class Builder<T> {
    }
}
