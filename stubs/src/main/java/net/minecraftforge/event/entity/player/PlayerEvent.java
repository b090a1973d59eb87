// Stand-in for Forge: PlayerEvent and its player events (login, respawn, clone, dimension change, break speed).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    private final Player player;

    public PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) { super(player); }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player player) { super(player); }
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        public PlayerChangedDimensionEvent(Player player) { super(player); }
    }

    /** Posted when a player respawns or returns from the End; the new player gets the old one's data copied. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        public Clone(Player player, Player original) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() { return original; }
    }

    /** Posted while a player digs a block; cancel means no mining progress. */
    public static class BreakSpeed extends PlayerEvent {
        /**
         * No block or speeds here, while Forge's BreakSpeed lets listeners read and set the new
         * speed.
         */
        public BreakSpeed(Player player) { super(player); }

        @Override
        public boolean isCancelable() { return true; }
    }
}
