// Stand-in for Minecraft: SimpleMenuProvider, a title plus a menu constructor.
package net.minecraft.world;

public final class SimpleMenuProvider implements MenuProvider {
    private final net.minecraft.world.inventory.MenuConstructor menuConstructor;
    private final net.minecraft.network.chat.Component title;

    public SimpleMenuProvider(net.minecraft.world.inventory.MenuConstructor menuConstructor, net.minecraft.network.chat.Component title) { this.menuConstructor = menuConstructor; this.title = title; }
    @Override public net.minecraft.network.chat.Component m_5446_() { return title; } // getDisplayName
    @Override public net.minecraft.world.inventory.AbstractContainerMenu createMenu(int id, net.minecraft.world.entity.player.Inventory inv, net.minecraft.world.entity.player.Player player) { return menuConstructor.createMenu(id, inv, player); }
}
