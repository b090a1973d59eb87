// Stand-in for Minecraft: MenuScreens, only what the mod calls.
package net.minecraft.client.gui.screens;

public class MenuScreens {
    public static void m_96206_(net.minecraft.world.inventory.MenuType a0, net.minecraft.client.gui.screens.MenuScreens.ScreenConstructor a1) {  } // register
    public interface ScreenConstructor<M, U> {
    }
}
