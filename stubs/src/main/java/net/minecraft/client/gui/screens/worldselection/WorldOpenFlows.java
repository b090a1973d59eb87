// Stand-in for Minecraft: WorldOpenFlows; the stand-in has no saved worlds, so loading one only reports that.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

public class WorldOpenFlows {
    public void m_233133_(Screen lastScreen, String levelId) { System.out.println("[client] no saved world \"" + levelId + "\" in the stand-in"); } // loadLevel
}
