// Stand-in for Minecraft: WaterAvoidingRandomStrollGoal, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class WaterAvoidingRandomStrollGoal extends Goal {
}
