// Stand-in for Minecraft: Style, a text style (nothing reads its colour).
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null); // EMPTY

    /**
     * Drops the colour; the real Style keeps it.
     */
    private Style(Integer color) {
    }

    public Style m_178520_(int rgb) { // withColor
        return new Style(rgb);
    }
}
