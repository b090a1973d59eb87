// Stand-in for Minecraft: MeleeAttackGoal, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal extends Goal {
}
