// Stand-in for Forge: LevelEvent, only what the mod calls.
package net.minecraftforge.event.level;

public class LevelEvent {
}
