// Stand-in for Minecraft: BucketItem (fluids are not rebuilt; only the type matters to the mod).
package net.minecraft.world.item;

public class BucketItem extends Item {
    public BucketItem(Properties p) { super(p); }
}
