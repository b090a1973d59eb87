// Stand-in for Minecraft: LookAtPlayerGoal, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal extends Goal {
}
