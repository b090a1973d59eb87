// Stand-in for Minecraft: MobEffectCategory, whether an effect helps or harms.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    /**
     * No NEUTRAL constant here, unlike vanilla.
     */
    BENEFICIAL, HARMFUL
}
