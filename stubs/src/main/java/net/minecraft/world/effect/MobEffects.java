// Stand-in for Minecraft: MobEffects, only what the mod calls.
package net.minecraft.world.effect;

public class MobEffects {
    public static net.minecraft.world.effect.MobEffect f_19597_; // MOVEMENT_SLOWDOWN
    public static net.minecraft.world.effect.MobEffect f_19600_; // DAMAGE_BOOST
    public static net.minecraft.world.effect.MobEffect f_19605_; // REGENERATION
    public static net.minecraft.world.effect.MobEffect f_19606_; // DAMAGE_RESISTANCE
    public static net.minecraft.world.effect.MobEffect f_19607_; // FIRE_RESISTANCE
    public static net.minecraft.world.effect.MobEffect f_19611_; // NIGHT_VISION
    public static net.minecraft.world.effect.MobEffect f_19617_; // ABSORPTION
}
