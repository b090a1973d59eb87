// Stand-in for Minecraft: MenuType, only what the mod calls.
package net.minecraft.world.inventory;

public class MenuType<T> {
}
