// Stand-in for Minecraft: MoverType, only what the mod calls.
package net.minecraft.world.entity;

public enum MoverType {
    ;
}
