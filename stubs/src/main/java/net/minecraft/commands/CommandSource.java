// Stand-in for Minecraft: CommandSource, where a command's output goes.
package net.minecraft.commands;

public interface CommandSource {
    void m_213846_(net.minecraft.network.chat.Component message); // sendSystemMessage
}
