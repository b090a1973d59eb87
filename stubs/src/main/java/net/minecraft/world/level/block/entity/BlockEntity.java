// Stand-in for Minecraft: BlockEntity, only what the mod calls.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    public void m_6596_() {  } // setChanged
}
