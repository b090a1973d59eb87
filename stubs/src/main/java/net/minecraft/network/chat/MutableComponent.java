// Stand-in for Minecraft: MutableComponent, text with its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public final List<ChatFormatting> formats = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(text);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    /** The text as the client shows it: each part's formatting codes before its text. */
    public String formatted() {
        StringBuilder b = new StringBuilder();
        for (ChatFormatting f : formats) b.append('§').append(f.code);
        b.append(text);
        for (Component c : siblings) b.append(((MutableComponent) c).formatted());
        return b.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    public MutableComponent m_7220_(Component sibling) { // append
        siblings.add(sibling);
        return this;
    }

    /**
     * Unlike Minecraft, where setStyle replaces the component's style, this stub ignores the style
     * and leaves the formats list unchanged.
     */
    public MutableComponent m_130948_(Style style) { // setStyle
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) { // withStyle
        formats.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) { // withStyle
        this.formats.addAll(Arrays.asList(formats));
        return this;
    }
}
