// Stand-in for Forge: PlayerEvent, only what the mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
}
