// Stand-in for Minecraft: MinecraftServer, only what the mod calls.
package net.minecraft.server;

public class MinecraftServer {
    public java.lang.Iterable m_129785_() { return null; } // getAllLevels
    public net.minecraft.commands.Commands m_129892_() { return null; } // getCommands
    public net.minecraft.commands.CommandSourceStack m_129893_() { return null; } // createCommandSourceStack
    public int m_129921_() { return 0; } // getTickCount
    public net.minecraft.server.packs.resources.ResourceManager m_177941_() { return null; } // getResourceManager
    public net.minecraft.server.players.PlayerList m_6846_() { return null; } // getPlayerList
}
