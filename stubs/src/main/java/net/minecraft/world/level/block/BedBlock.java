// Stand-in for Minecraft: BedBlock, only what the mod calls.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
}
