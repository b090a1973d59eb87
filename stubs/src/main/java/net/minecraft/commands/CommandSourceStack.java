// Stand-in for Minecraft: CommandSourceStack, who runs a command: output, position, level, permission, entity.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final CommandSource output;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;
    private final Entity entity;

    // name, displayName and server are taken as the host passes them; the stand-in reads the server from the level.
    public CommandSourceStack(CommandSource output, Vec3 position, ServerLevel level, int permission, String name,
            Component displayName, MinecraftServer server, Entity entity) {
        this.output = output;
        this.position = position;
        this.level = level;
        this.permission = permission;
        this.entity = entity;
    }

    /**
     * broadcastToAdmins is ignored; the game also tells operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { // sendSuccess
        output.m_213846_(message.get());
    }

    public CommandSourceStack m_81325_(int permission) { // withPermission
        return new CommandSourceStack(output, position, level, permission, null, null, null, entity);
    }

    public void m_81352_(Component message) { // sendFailure
        output.m_213846_(message);
    }

    public Vec3 m_81371_() { // getPosition
        return position;
    }

    public ServerLevel m_81372_() { // getLevel
        return level;
    }

    public Entity m_81374_() throws CommandSyntaxException { // getEntityOrException
        if (entity == null) throw new CommandSyntaxException("An entity is required to run this command here");
        return entity;
    }

    @Override
    public boolean m_6761_(int level) { // hasPermission
        return permission >= level;
    }
}
