// Stand-in for Minecraft: BedBlock (a bed the mod's NPC binds to).
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(Properties properties) { super(properties); }
}
