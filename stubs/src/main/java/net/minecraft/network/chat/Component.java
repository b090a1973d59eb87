// Stand-in for Minecraft: Component, chat text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    default String m_6111_() { // getString
        return getString();
    }

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) { // translatable: shows its key (no language loaded)
        return new MutableComponent(key);
    }

    static MutableComponent m_237119_() { // empty
        return new MutableComponent("");
    }
}
