// Stand-in for Minecraft: CriterionTriggerInstance, only what the mod calls.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
