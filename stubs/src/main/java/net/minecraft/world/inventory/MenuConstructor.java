// Stand-in for Minecraft: MenuConstructor, builds a menu for a player.
package net.minecraft.world.inventory;

@FunctionalInterface
public interface MenuConstructor {
    AbstractContainerMenu createMenu(int containerId, net.minecraft.world.entity.player.Inventory inv, net.minecraft.world.entity.player.Player player);
}
