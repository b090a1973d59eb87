// Stand-in for Minecraft: MobType, the creature kind (only UNDEFINED is used).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType(); // UNDEFINED
}
