// Stand-in for Minecraft: MobEffectInstance, only what the mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public net.minecraft.world.effect.MobEffect m_19544_() { return null; } // getEffect
    public int m_19564_() { return 0; } // getAmplifier
}
