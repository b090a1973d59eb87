// Stand-in for Forge: GatherDataEvent, only what the mod calls.
package net.minecraftforge.data.event;

public class GatherDataEvent {
}
