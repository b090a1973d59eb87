// Stand-in for Minecraft: EntityArgument, only what the mod calls.
package net.minecraft.commands.arguments;

public class EntityArgument {
    public static net.minecraft.commands.arguments.EntityArgument m_91460_() { return null; } // entities
    public static java.util.Collection m_91461_(com.mojang.brigadier.context.CommandContext a0, java.lang.String a1) { return null; } // getEntities
}
