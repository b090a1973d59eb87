// Stand-in for Minecraft: UseOnContext, only what the mod calls.
package net.minecraft.world.item.context;

public class UseOnContext {
    public net.minecraft.world.entity.player.Player m_43723_() { return null; } // getPlayer
    public net.minecraft.world.level.Level m_43725_() { return null; } // getLevel
    public net.minecraft.core.BlockPos m_8083_() { return null; } // getClickedPos
}
