// Stand-in for Minecraft: MobEffect, only what the mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    public boolean m_19486_() { return false; } // isBeneficial
}
