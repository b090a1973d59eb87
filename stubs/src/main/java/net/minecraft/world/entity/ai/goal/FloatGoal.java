// Stand-in for Minecraft: FloatGoal, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends Goal {
}
