// Stand-in for Forge: ItemStackHandler, only what the mod calls.
package net.minecraftforge.items;

public class ItemStackHandler {
}
