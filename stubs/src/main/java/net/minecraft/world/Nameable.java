// Stand-in for Minecraft: Nameable, something with a name.
package net.minecraft.world;

public interface Nameable {
    net.minecraft.network.chat.Component m_7755_(); // getName
}
