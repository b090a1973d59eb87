// Stand-in for Forge: PlayerInteractEvent, only what the mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
}
