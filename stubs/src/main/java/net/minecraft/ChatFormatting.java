// Stand-in for Minecraft: ChatFormatting, the formatting codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, YELLOW, ITALIC
}
