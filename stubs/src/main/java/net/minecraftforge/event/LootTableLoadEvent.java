// Stand-in for Forge: LootTableLoadEvent, only what the mod calls.
package net.minecraftforge.event;

public class LootTableLoadEvent {
}
