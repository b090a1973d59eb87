// Stand-in for Minecraft: CommandSource, only what the mod calls.
package net.minecraft.commands;

public interface CommandSource {
    default void m_213846_(net.minecraft.network.chat.Component a0) {  } // sendSystemMessage
}
