// Stand-in for Minecraft: BucketItem, only what the mod calls.
package net.minecraft.world.item;

public class BucketItem extends Item {
}
