// Stand-in for Minecraft: Nameable, only what the mod calls.
package net.minecraft.world;

public interface Nameable {
    default net.minecraft.network.chat.Component m_5446_() { return null; } // getDisplayName
    default net.minecraft.network.chat.Component m_7755_() { return null; } // getName
}
