// Stand-in for Minecraft: SharedSuggestionProvider, the permission check commands require.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level); // hasPermission
}
