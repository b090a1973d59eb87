// Stand-in for Minecraft: RecipeBuilder, only what the mod calls.
package net.minecraft.data.recipes;

public interface RecipeBuilder {
    default net.minecraft.data.recipes.RecipeBuilder m_126132_(java.lang.String a0, net.minecraft.advancements.CriterionTriggerInstance a1) { return null; } // unlockedBy
    default net.minecraft.data.recipes.RecipeBuilder m_126145_(java.lang.String a0) { return null; } // group
    default void m_176498_(java.util.function.Consumer a0) {  } // save
}
