// Stand-in for Minecraft: MobCategory, only what the mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
    ;
}
