// Stand-in for Minecraft: DropExperienceBlock, a block that drops experience in a range when mined.
package net.minecraft.world.level.block;

public class DropExperienceBlock extends Block {
    /**
     * xpRange is ignored; Minecraft drops experience from it.
     */
    public DropExperienceBlock(Properties properties, net.minecraft.util.valueproviders.UniformInt xpRange) { super(properties); }
}
