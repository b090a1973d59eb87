// Stand-in for Forge: ForgeSpawnEggItem, only what the mod calls.
package net.minecraftforge.common;

public class ForgeSpawnEggItem extends net.minecraft.world.item.Item {
}
