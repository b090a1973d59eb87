// Stand-in for Minecraft: BossEvent, only what the mod calls.
package net.minecraft.world;

public class BossEvent {
    public void m_142711_(float a0) {  } // setProgress
    public void m_6456_(net.minecraft.network.chat.Component a0) {  } // setName
}
