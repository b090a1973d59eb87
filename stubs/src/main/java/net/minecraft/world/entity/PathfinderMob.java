// Stand-in for Minecraft: PathfinderMob, only what the mod calls.
package net.minecraft.world.entity;

public abstract class PathfinderMob extends Mob {
}
