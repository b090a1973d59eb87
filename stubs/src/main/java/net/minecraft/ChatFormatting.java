// Stand-in for Minecraft: ChatFormatting, the formatting codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only eight formatting codes exist here.
     */
    DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), YELLOW('e'), ITALIC('o');

    /** The code that follows § in formatted text. */
    public final char code;

    ChatFormatting(char code) { this.code = code; }
}
