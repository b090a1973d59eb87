// Stand-in for Minecraft: PathNavigation, only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public boolean m_26519_(double a0, double a1, double a2, double a3) { return false; } // moveTo
    public boolean m_26571_() { return false; } // isDone
    public void m_26573_() {  } // stop
    public boolean m_5624_(net.minecraft.world.entity.Entity a0, double a1) { return false; } // moveTo
}
