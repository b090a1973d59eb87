// Stand-in for Minecraft: MutableComponent, only what the mod calls.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    public net.minecraft.network.chat.MutableComponent m_130940_(net.minecraft.ChatFormatting a0) { return null; } // withStyle
    public net.minecraft.network.chat.MutableComponent m_130944_(net.minecraft.ChatFormatting[] a0) { return null; } // withStyle
}
