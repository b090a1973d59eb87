// Stand-in for Minecraft: CriterionTriggerInstance, an advancement criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
