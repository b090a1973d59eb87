// Stand-in for Minecraft: ServerBossEvent, a boss bar and the players who see it; SHOWN is what the clients' boss overlay lists (the game sends it in boss-event packets).
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    /** Host: the boss bars some player sees, in the order they were first shown. */
    public static final Set<ServerBossEvent> SHOWN = new LinkedHashSet<>();
    public final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6539_(ServerPlayer player) { // removePlayer
        players.remove(player);
        if (players.isEmpty()) SHOWN.remove(this);
    }

    public void m_6543_(ServerPlayer player) { // addPlayer
        players.add(player);
        SHOWN.add(this);
    }
}
