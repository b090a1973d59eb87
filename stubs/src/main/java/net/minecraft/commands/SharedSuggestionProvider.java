// Stand-in for Minecraft: SharedSuggestionProvider, only what the mod calls.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    default boolean m_6761_(int a0) { return false; } // hasPermission
}
