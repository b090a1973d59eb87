// Stand-in for Minecraft: ItemEntity, only what the mod calls.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
