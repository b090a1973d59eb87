// Stand-in for Minecraft: MinecraftServer, keeps levels, players, commands, tick count and queued tasks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final ResourceManager resourceManager = ResourceManager.classpath("data");
    private int tickCount;

    // Host: the first level added is the overworld, where the console stands.
    @SuppressWarnings("unchecked")
    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    // Host: START event, the count goes up, every level's tick, END event, then the queued tasks.
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
        List<Runnable> queued = new ArrayList<>(tasks); // then every queued task, as the host runs them between ticks
        tasks.clear();
        queued.forEach(Runnable::run);
    }

    public Iterable<ServerLevel> m_129785_() { // getAllLevels
        return levels.values();
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { // getLevel
        return levels.get(key);
    }

    public Commands m_129892_() { // getCommands
        return commands;
    }

    public CommandSourceStack m_129893_() { // createCommandSourceStack
        // Always at (0, 64, 0) in the first level added, and throws if no level was added;
        // Minecraft uses the overworld's spawn.
        return new CommandSourceStack(this, new Vec3(0, 64, 0), levels.values().iterator().next(), 4, "Server", Component.m_237113_("Server"), this, null);
    }

    public int m_129921_() { // getTickCount
        return tickCount;
    }

    public ResourceManager m_177941_() { // getResourceManager
        return resourceManager;
    }

    public PlayerList m_6846_() { // getPlayerList
        return playerList;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void m_213846_(Component message) { // sendSystemMessage: the console's output
        System.out.println("[console] " + message.getString());
    }
}
