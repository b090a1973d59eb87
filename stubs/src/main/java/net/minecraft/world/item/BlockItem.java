// Stand-in for Minecraft: BlockItem, only what the mod calls.
package net.minecraft.world.item;

public class BlockItem extends Item {
}
