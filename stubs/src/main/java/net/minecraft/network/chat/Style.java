// Stand-in for Minecraft: Style, a text colour.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null); // EMPTY
    public final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style m_178520_(int rgb) { // withColor
        return new Style(rgb);
    }
}
