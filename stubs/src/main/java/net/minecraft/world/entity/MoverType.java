// Stand-in for Minecraft: MoverType, who moves an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
