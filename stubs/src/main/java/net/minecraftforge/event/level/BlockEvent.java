// Stand-in for Forge: BlockEvent, only what the mod calls.
package net.minecraftforge.event.level;

public class BlockEvent {
}
