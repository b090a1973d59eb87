// Stand-in for Minecraft: VanillaBlockLoot, only what the mod calls.
package net.minecraft.data.loot.packs;

public class VanillaBlockLoot extends net.minecraft.data.loot.BlockLootSubProvider {
}
