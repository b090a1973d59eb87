// Stand-in for Minecraft: Component, only what the mod calls.
package net.minecraft.network.chat;

public interface Component {
    public static net.minecraft.network.chat.MutableComponent m_237113_(java.lang.String a0) { return null; } // literal
    public static net.minecraft.network.chat.MutableComponent m_237115_(java.lang.String a0) { return null; } // translatable
    public static net.minecraft.network.chat.MutableComponent m_237119_() { return null; } // empty
}
