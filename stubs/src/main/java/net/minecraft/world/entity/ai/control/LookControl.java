// Stand-in for Minecraft: LookControl, only what the mod calls.
package net.minecraft.world.entity.ai.control;

public class LookControl {
    public void m_148051_(net.minecraft.world.entity.Entity a0) {  } // setLookAt
    public void m_24960_(net.minecraft.world.entity.Entity a0, float a1, float a2) {  } // setLookAt
}
