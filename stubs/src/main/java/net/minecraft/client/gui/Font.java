// Stand-in for Minecraft: Font, only what the mod calls.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(java.lang.String a0) { return 0; } // width
}
