// Stand-in for Minecraft: LightningBolt, only what the mod calls.
package net.minecraft.world.entity;

public class LightningBolt extends Entity {
    public void m_20874_(boolean a0) {  } // setVisualOnly
}
