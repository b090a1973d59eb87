// Stand-in for Minecraft: GoalSelector, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    public void m_25352_(int a0, net.minecraft.world.entity.ai.goal.Goal a1) {  } // addGoal
}
