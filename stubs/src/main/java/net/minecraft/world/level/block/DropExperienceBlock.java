// Stand-in for Minecraft: DropExperienceBlock, only what the mod calls.
package net.minecraft.world.level.block;

public class DropExperienceBlock extends Block {
}
