// Stand-in for Forge: SlotItemHandler, only what the mod calls.
package net.minecraftforge.items;

public class SlotItemHandler {
}
