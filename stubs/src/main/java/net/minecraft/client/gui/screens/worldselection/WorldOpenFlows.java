// Stand-in for Minecraft: WorldOpenFlows, only what the mod calls.
package net.minecraft.client.gui.screens.worldselection;

public class WorldOpenFlows {
    public void m_233133_(net.minecraft.client.gui.screens.Screen a0, java.lang.String a1) {  } // loadLevel
}
