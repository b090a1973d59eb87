// Stand-in for Minecraft: RecipeBuilder, shared by the shaped and shapeless builders.
package net.minecraft.data.recipes;

import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;

public interface RecipeBuilder {
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion); // unlockedBy

    RecipeBuilder m_126145_(String group); // group

    void m_176498_(Consumer<FinishedRecipe> writer); // save, under the result item's id
}
