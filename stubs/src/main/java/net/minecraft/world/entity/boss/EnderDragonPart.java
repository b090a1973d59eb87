// Stand-in for Minecraft: EnderDragonPart, only what the mod calls.
package net.minecraft.world.entity.boss;

public class EnderDragonPart extends net.minecraftforge.entity.PartEntity<Object> {
}
