// Stand-in for Minecraft: Commands, only what the mod calls.
package net.minecraft.commands;

public class Commands {
    public int m_230957_(net.minecraft.commands.CommandSourceStack a0, java.lang.String a1) { return 0; } // performPrefixedCommand
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder m_82127_(java.lang.String a0) { return null; } // literal
    public static com.mojang.brigadier.builder.RequiredArgumentBuilder m_82129_(java.lang.String a0, com.mojang.brigadier.arguments.ArgumentType a1) { return null; } // argument
}
