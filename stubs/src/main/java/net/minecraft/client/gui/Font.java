// Stand-in for Minecraft: Font, measures text: 6 pixels per Latin character, 9 per wider one, formatting codes take none.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { // width
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') { i++; continue; }
            width += c < 0x2E80 ? 6 : 9;
        }
        return width;
    }
}
