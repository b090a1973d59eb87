// Stand-in for Minecraft: RangedAttackGoal, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class RangedAttackGoal extends Goal {
}
