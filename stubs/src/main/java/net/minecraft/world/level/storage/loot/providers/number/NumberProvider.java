// Stand-in for Minecraft: NumberProvider, only what the mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
