// Stand-in for Minecraft: CommandSourceStack, only what the mod calls.
package net.minecraft.commands;

public class CommandSourceStack implements SharedSuggestionProvider {
    public void m_288197_(java.util.function.Supplier a0, boolean a1) {  } // sendSuccess
    public net.minecraft.commands.CommandSourceStack m_81325_(int a0) { return null; } // withPermission
    public void m_81352_(net.minecraft.network.chat.Component a0) {  } // sendFailure
    public net.minecraft.world.phys.Vec3 m_81371_() { return null; } // getPosition
    public net.minecraft.server.level.ServerLevel m_81372_() { return null; } // getLevel
    public net.minecraft.world.entity.Entity m_81374_() { return null; } // getEntityOrException
}
