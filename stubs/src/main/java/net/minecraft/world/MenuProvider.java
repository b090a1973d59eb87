// Stand-in for Minecraft: MenuProvider, a named menu constructor.
package net.minecraft.world;

public interface MenuProvider extends net.minecraft.world.inventory.MenuConstructor {
    net.minecraft.network.chat.Component m_5446_(); // getDisplayName
}
