// Stand-in for Minecraft: Goal, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public void m_7021_(java.util.EnumSet a0) {  } // setFlags
    public boolean m_8036_() { return false; } // canUse
    public void m_8037_() {  } // tick
    public void m_8041_() {  } // stop
    public boolean m_8045_() { return false; } // canContinueToUse
    public void m_8056_() {  } // start
}
