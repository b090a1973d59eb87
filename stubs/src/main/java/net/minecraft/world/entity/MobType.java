// Stand-in for Minecraft: MobType, only what the mod calls.
package net.minecraft.world.entity;

public class MobType {
    public static net.minecraft.world.entity.MobType f_21640_; // UNDEFINED
}
